/*
 * Hosts registration for an account arriving with an openId: start puts the openId into the
 * Intent, and initView reads it back, creates a RegisterFragment with it, adds the fragment to
 * fl_container and constructs a RegisterPresenter for that fragment. The status bar is set to
 * transparent and light mode before the fragment is shown.
 */
package com.brivolix.yizhan.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.ActivityTaskManager;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class RegisterActivity extends ClmActivity {
    /**
     * Extra key shared by start, which writes the openId, and initView, which reads it.
     */
    private static String OPEN_ID_KEY = "OPEN_ID_KEY";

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
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        // Null when the Activity was started without going through start.
        String openId = getIntent().getStringExtra(OPEN_ID_KEY);
        RegisterFragment changePwdFragment = new RegisterFragment(openId);
        FragmentUtil.add(getSupportFragmentManager(), changePwdFragment, R.id.fl_container, "change_pwd_fragment");
        // The presenter instance is not stored here; it is built only with the fragment as its
        // view.
        new RegisterPresenter(changePwdFragment, SchedulerProvider.getInstance());
        ActivityTaskManager.getInstance().removeActivityPlus(RegisterActivity.class);
    }

    /**
     * Entry point for callers; the openId passed here is what RegisterFragment later sends with
     * the registration request.
     */
    public static void start(Context context, String openId) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(OPEN_ID_KEY, openId);
        context.startActivity(intent);
    }
}
