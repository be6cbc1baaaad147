/*
 * Hosts the daily sign-in screen. initView sets a light, transparent status bar, adds a
 * SignInFragment to fl_container under the tag sign_in_fragment, then builds a SignInPresenter for
 * that fragment with the shared SchedulerProvider. The fragment's initView calls mPresenter, so
 * the presenter has to be attached before that runs. start() opens the screen from a Context.
 */
package com.brivolix.yizhan.signin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

/**
 * 签到
 */
public class SignInActivity extends ClmActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        SignInFragment fragment = SignInFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "sign_in_fragment");
        new SignInPresenter(fragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context){
        context.startActivity(new Intent(context,SignInActivity.class));
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
}
