/*
 * Hosts the stories list screen. It sets up a light status bar, adds a StoriesListFragment into
 * the container layout, and builds a StoriesListPresenter around that fragment.
 */
package com.brivolix.yizhan.story.stories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class StoriesListActivity extends ClmActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Passing null as the offset view means no view is shifted down below the now transparent
        // status bar.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        // Light mode switches the status bar icons to dark so they stay visible on a light
        // background.
        StatusBarUtil.setLightMode(this);
        StoriesListFragment fragment = StoriesListFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "stories_list_fragment");//加载fragment到容器
        // The presenter is not kept in a field here; it is built with the fragment as its view and
        // the shared scheduler provider.
        new StoriesListPresenter(fragment, SchedulerProvider.getInstance());//加载p
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    /**
     * Launches this screen without any extras; the list is always loaded in full.
     */
    public static void start(Context context) {
        final Intent starter = new Intent(context, StoriesListActivity.class);
        context.startActivity(starter);
    }
}
