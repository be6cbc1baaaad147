/*
 * Hosts ApplyFragment in a plain layout with a light status bar. initView adds the fragment to
 * fl_container, then builds an ApplyPresenter from that fragment and the shared scheduler
 * provider. The activity keeps no reference to either.
 */
package com.brivolix.yizhan.story.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class ApplyActivity extends ClmActivity {
    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        ApplyFragment fragment = ApplyFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "ai_comment_fragment");
        new ApplyPresenter(fragment, SchedulerProvider.getInstance());
    }

    /**
     * Opens the application screen from any context.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, ApplyActivity.class));
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }
}
