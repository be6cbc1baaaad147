/*
 * initView styles the status bar, reads userId, adds a HomePageFragment for that id into
 * fl_container under a fixed tag, and then creates HomePagePresenter with the fragment as its
 * view.
 */
package com.brivolix.yizhan.personal.homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

/**
 * Hosts HomePageFragment for the user id in the "userId" extra.
 */
public class HomePageActivity extends ClmActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        // getLongExtra returns a primitive, so userId is never null. start(context, null) stores a
        // null extra, which reads back here as -1L.
        Long userId = getIntent().getLongExtra("userId", -1L);
        HomePageFragment fragment = HomePageFragment.newInstance(userId);
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "home_page_fragment");
        new HomePagePresenter(fragment, SchedulerProvider.getInstance());
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    public static void start(Context context, Long userId) {
        Intent starter = new Intent(context, HomePageActivity.class);
        starter.putExtra("userId", userId);
        context.startActivity(starter);
    }
}
