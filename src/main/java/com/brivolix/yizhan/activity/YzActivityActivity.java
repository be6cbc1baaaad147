/*
 * Hosts the activity-list screen. start() passes an optional id extra, and initView turns it into
 * a YzActivityFragment added to fl_container. A YzActivityPresenter is then built over that
 * fragment, and no field here keeps a reference to it.
 */
package com.brivolix.yizhan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class YzActivityActivity extends ClmActivity {

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        YzActivityFragment yzFragment = YzActivityFragment.newInstance(getIntent().getStringExtra("id"));
        FragmentUtil.add(getSupportFragmentManager(), yzFragment, R.id.fl_container, "activity_list_fragment");
        // The fragment's initView calls mPresenter.requestActivityList, so this presenter has to
        // be attached to the fragment by the time that view is created.
        new YzActivityPresenter(yzFragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, YzActivityActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

}
