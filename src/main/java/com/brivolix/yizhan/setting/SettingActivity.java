/*
 * Hosts the settings screen. It inflates a title-less container layout, adds a SettingFragment
 * into it, and pairs that fragment with a SettingPresenter that uses the shared scheduler
 * provider.
 */
package com.brivolix.yizhan.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class SettingActivity extends ClmActivity {

    /**
     * Only needs a Context; the intent carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Status bar styling is applied here because needTransparentStatusBar returns false, so
        // the base class is not asked for a transparent bar.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        SettingFragment mSettingFragment = new SettingFragment();
        // The fragment is added under a fixed tag in the fl_container view of the title-less
        // layout.
        FragmentUtil.add(getSupportFragmentManager(), mSettingFragment, R.id.fl_container, "setting_fragment");

        // The presenter is built after the fragment exists and is not stored here; only references
        // made by its constructor keep it reachable.
        new SettingPresenter(mSettingFragment, SchedulerProvider.getInstance());
    }
}
