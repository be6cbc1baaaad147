package com.brivolix.yizhan.message.sys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

/**
 * Hosts the system-message list: adds the fragment into R.id.fl_container and pairs it with a
 * presenter.
 */
public class SysMessageActivity extends ClmActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        SysMessageFragment sysMessageFragment = SysMessageFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), sysMessageFragment, R.id.fl_container, "sys_message_fragment");

        // The result is not stored. The fragment's initView calls mPresenter, so this constructor
        // must link the presenter to the fragment before that view is created.
        new SysMessagePresenter(sysMessageFragment, SchedulerProvider.getInstance());
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SysMessageActivity.class);
        context.startActivity(intent);
    }
}
