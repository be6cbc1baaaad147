/*
 * Hosts the publisher list screen: start launches it, and initView makes the status bar
 * transparent in light mode, adds a PublisherFragment into fl_container under a fixed tag, and
 * creates a PublisherPresenter for that fragment.
 */
package com.brivolix.yizhan.publisher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class PublisherActivity extends ClmActivity {
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, PublisherActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        PublisherFragment fragment = PublisherFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(),fragment, R.id.fl_container, "Publisher_fragment");
        // The presenter is not stored here; it is given the fragment as its view, together with
        // the shared scheduler provider.
        new PublisherPresenter(fragment, SchedulerProvider.getInstance());
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }


}
