/*
 * Hosts StoryPostFragment in a layout without a title bar. initView sets up the status bar, adds
 * the fragment into fl_container under the tag "story_post_fragment", and then creates a
 * StoryPostPresenter with that fragment as its view. start launches the activity from any Context.
 */
package com.brivolix.yizhan.story.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class StoryPostActivity extends ClmActivity {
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
        //设置fragment
        StoryPostFragment postFragment = StoryPostFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), postFragment, R.id.fl_container, "story_post_fragment");
        //设置Presenter
        StoryPostPresenter postPresenter = new StoryPostPresenter(postFragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, StoryPostActivity.class);
        context.startActivity(starter);
    }
}
