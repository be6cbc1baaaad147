/*
 * Hosts the privacy policy screen. initView sets a light, transparent status bar, adds a
 * PrivacyFragment into fl_container of the shared no-title layout, then builds a PrivacyPresenter
 * for that fragment. start() opens the screen from a Context through a plain Intent with no task
 * flags.
 */
package com.brivolix.yizhan.setting.privacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

/**
 * 隐私政策
 */
public class PrivacyActivity extends ClmActivity {
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        PrivacyFragment privacyFragment = new PrivacyFragment();
        FragmentUtil.add(getSupportFragmentManager(), privacyFragment, R.id.fl_container, "change_pwd_fragment");
        new PrivacyPresenter(privacyFragment);
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    public static void start(Context context){
        context.startActivity(new Intent(context,PrivacyActivity.class));
    }
}
