/*
 * Hosts the stories home screen. The caller passes a stories ID through start, and initView reads
 * it back from the intent. It then places a StoriesHomeFragment in fl_container and builds a
 * StoriesHomePresenter with that fragment as its view. The activity keeps no reference to either
 * object.
 */
package com.brivolix.yizhan.story.StoriesHomePage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class StoriesHomeActivity extends ClmActivity
{
    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        StatusBarUtil.setLightMode(this);

        // A missing extra reads as 0. The value goes to the fragment unchanged and becomes the ID
        // for every request the screen makes.
        long  storiesId = getIntent().getLongExtra("storiesId",0L);
        StoriesHomeFragment fragment = StoriesHomeFragment.newInstance(storiesId);
        FragmentUtil.add(getSupportFragmentManager(),fragment,R.id.fl_container,"stories_home_fragment");
        new StoriesHomePresenter(fragment, SchedulerProvider.getInstance());

    }

    public static void start(Context context, Long id) {
        Intent intent = new Intent(context, StoriesHomeActivity.class);
        intent.putExtra("storiesId",id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }
}
