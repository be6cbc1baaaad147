/*
 * Hosts the tag-selection step. On setup it sets a light status bar, adds the selection fragment
 * to the container and creates a presenter for that fragment with the shared scheduler provider.
 */
package com.brivolix.yizhan.register.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class SelectTagActivity extends ClmActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(SelectTagActivity.this);
        SelectTagFragment fragment = new SelectTagFragment();
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "select_tag_fragment");
        // The presenter is created right after the fragment and is not kept in a field here.
        new SelectTagPresenter(fragment, SchedulerProvider.getInstance());
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    /**
     * Starts the screen with no extras. The intent carries no new-task flag, so the caller is
     * expected to pass an activity context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SelectTagActivity.class));
    }
}
