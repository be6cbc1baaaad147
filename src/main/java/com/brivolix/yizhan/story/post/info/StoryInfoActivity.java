/*
 * Hosts a StoryInfoFragment for one content item in the layout's fl_container. start() puts the
 * content id into the intent, initView reads it back, adds the fragment and builds a
 * StoryInfoPresenter with the fragment as its view. Pausing releases all Jzvd video players.
 */
package com.brivolix.yizhan.story.post.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jzvd.Jzvd;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

public class StoryInfoActivity extends ClmActivity {
    private StoryInfoFragment fragment;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // If the extra is missing, the id falls back to 0L.
        Long contentId = getIntent().getLongExtra("contentId",0L);
        StoryInfoFragment fragment1 = StoryInfoFragment.newInstance(contentId);
        FragmentUtil.add(getSupportFragmentManager(),fragment1,R.id.fl_container,"story_info_fragment");
        // The presenter is not kept in a field here; it gets the fragment as its view at
        // construction time.
        new StoryInfoPresenter(fragment1, SchedulerProvider.getInstance());
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    public static void start(Context context, Long contentId) {
        Intent intent = new Intent(context,  StoryInfoActivity.class);
        // The key must match the "contentId" read in initView.
        intent.putExtra("contentId", contentId);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Videos are released whenever the activity leaves the foreground, not only when it
        // finishes.
        Jzvd.releaseAllVideos();
    }
}
