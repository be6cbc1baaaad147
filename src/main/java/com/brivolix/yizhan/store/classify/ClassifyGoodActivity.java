/*
 * Hosts a ClassifyGoodFragment for one mall channel. start packs the channel into the intent;
 * initView unpacks it, adds the fragment into fl_container, and builds a ClassifyGoodPresenter
 * with the fragment as its view.
 */
package com.brivolix.yizhan.store.classify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.store.bean.MallChannel;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class ClassifyGoodActivity  extends ClmActivity {

    ClassifyGoodFragment mStoreFragment = null;


    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        //获取频道数据
        MallChannel channelData = (MallChannel) getIntent().getSerializableExtra("channelData");

        // The channel comes from the "channelData" extra written by start. The fragment
        // dereferences it in initView, so a launch without that extra fails there.
        mStoreFragment = new ClassifyGoodFragment(channelData);
        FragmentUtil.add(getSupportFragmentManager(), mStoreFragment,
                R.id.fl_container, "classify_good_fragment");

        // No reference to the presenter is kept here. The fragment calls mPresenter in its
        // initView, so the presenter must be attached to it before that view is created.
        new ClassifyGoodPresenter(mStoreFragment, SchedulerProvider.getInstance());

    }

    /**
     * MallChannel is passed as a Serializable extra under the same key that initView reads.
     */
    public static void start(Context context, MallChannel data) {
        Intent starter = new Intent(context, ClassifyGoodActivity.class);
        starter.putExtra("channelData",data);
        context.startActivity(starter);
    }


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
