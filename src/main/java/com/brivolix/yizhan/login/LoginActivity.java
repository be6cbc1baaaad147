/*
 * Hosts the login screen. initView creates a LoginFragment, tells it whether to show its back
 * icon, adds it to fl_container and creates a LoginPresenter for it. The one-argument start leaves
 * SHOW_BACK unset, which initView reads as true. The empty onBackPressed ignores the system back
 * key, so back does not leave this screen.
 */
package com.brivolix.yizhan.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class LoginActivity extends ClmActivity {
  LoginFragment fragment;
  public static void start(Context context) {
    Intent starter = new Intent(context, LoginActivity.class);
    context.startActivity(starter);
  }

  public static void start(Context context,boolean back) {
    Intent starter = new Intent(context, LoginActivity.class);
    starter.putExtra("SHOW_BACK", back);
    context.startActivity(starter);
  }

  @Override protected void initView(Bundle savedInstanceState) {
    StatusBarUtil.setTransparentForImageViewInFragment(this,null);
    StatusBarUtil.setLightMode(this);
    fragment = new LoginFragment();
    // This must be set before the fragment's initView reads bShowBack, which is why it happens
    // before the fragment is added.
    fragment.setBackVisible(getIntent().getBooleanExtra("SHOW_BACK", true));
    FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "change_pwd_fragment");
    new LoginPresenter(fragment, SchedulerProvider.getInstance());
  }

  @Override protected int getContentViewLayoutId() {
    return R.layout.activity_no_title;
  }

  @Override protected boolean needTransparentStatusBar() {
    return false;
  }

  @Override
  public void onBackPressed() {
  }
}
