/*
 * Hosts InvitationFragment in a no-title layout with a transparent, light-mode status bar.
 * initView adds the fragment to the container and then creates an InvitationPresenter with the
 * fragment as its view. The presenter instance is not stored here.
 */
package com.brivolix.yizhan.invitation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

/**
 * 邀请好友和积分信息页面
 */
public class InvitationActivity extends ClmActivity {

    /**
     * Starts this screen from any Context without extra intent data.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InvitationActivity.class);
        context.startActivity(intent);
    }

    InvitationFragment fragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        StatusBarUtil.setLightMode(this);
        fragment = new InvitationFragment();
        // The fragment is added under the tag "change_pwd_fragment".
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container,"change_pwd_fragment");
        // Runs after the fragment is added; the fragment is passed in as the contract's View.
        new InvitationPresenter(fragment,SchedulerProvider.getInstance());
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }
}
