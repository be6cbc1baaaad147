/*
 * Hosts the video search screen: it inflates a layout with a container, adds a VideoSearchFragment
 * to it and builds a VideoSearchPresenter with that fragment as its view.
 */
package com.brivolix.yizhan.ai.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

public class VideoSearchActivity extends ClmActivity {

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

        VideoSearchFragment fragment = VideoSearchFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(),fragment,R.id.fl_container,"expert_search_fragment");
        // The presenter is not stored here; its constructor receives the fragment as the view and
        // the shared scheduler provider.
        new VideoSearchPresenter(fragment,SchedulerProvider.getInstance());

    }

    public static void start(Context context){
        context.startActivity(new Intent(context,VideoSearchActivity.class));
    }


}
