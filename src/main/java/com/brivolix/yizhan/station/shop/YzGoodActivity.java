/*
 * Hosts the goods screen of one station. start packs the station id into the intent, and initView
 * builds the goods fragment from it, adds it to the container and creates its presenter. Back
 * presses go to the fragment first and then to the default activity handling.
 */
package com.brivolix.yizhan.station.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class YzGoodActivity extends ClmActivity {
    YzGoodFragment fragment = null;

    /**
     * The id travels as the "yzId" extra; initView reads it back, with -1 when the extra is
     * missing.
     */
    public static void start(Context context, Long yzId) {
        Intent intent = new Intent(context, YzGoodActivity.class);
        intent.putExtra("yzId", yzId);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The status bar is made transparent over the content, and light mode gives it dark icons.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        // 创建 Fragment
        fragment = new YzGoodFragment(getIntent().getLongExtra("yzId", -1));
        // 添加 Fragment
        FragmentUtil.add(this.getSupportFragmentManager(), fragment, R.id.fl_container, "shop_good_fragment");
        // 创建 Presenter
        new YzGoodPresenter(fragment, SchedulerProvider.getInstance());
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }


    // 返回时先交给 Fragment 处理
    @Override
    public void onBackPressed() {
        // The fragment sees the event before super, and super still runs afterwards, whatever the
        // fragment did.
        if(fragment != null){
            fragment.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
