/*
 * Screen that hosts PublishPostFragment in the fl_container of a title-less layout and pairs it
 * with a PublishPostPresenter. Other screens open it through start.
 */
package com.brivolix.yizhan.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

public class PublishPostActivity extends ClmActivity {


    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        PublishPostFragment fragment = PublishPostFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container,
                "ai_comment_fragment");
        // The presenter is tied to the fragment only by receiving it as its view here, right after
        // the fragment is added.
        new PublishPostPresenter(fragment,SchedulerProvider.getInstance());
    }


    public static void start(Context context) {
        Intent starter = new Intent(context,PublishPostActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
}
