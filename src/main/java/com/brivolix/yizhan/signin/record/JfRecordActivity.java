/*
 * Hosts the point record screen. start launches the screen. initView makes the status bar
 * transparent in light mode, adds a JfRecordFragment into fl_container under a tag, and constructs
 * a JfRecordPresenter with the fragment as its view and the shared scheduler provider.
 */
package com.brivolix.yizhan.signin.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class JfRecordActivity extends ClmActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, JfRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        // 对Fragment的操作
        JfRecordFragment jfRecordFragment = JfRecordFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), jfRecordFragment, R.id.fl_container, "jf_record_fragment");

        // The activity keeps no reference to the presenter; the presenter is constructed with the
        // fragment as its view.
        new JfRecordPresenter(jfRecordFragment, SchedulerProvider.getInstance());
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
}
