/*
 * Hosts the comment list. It adds an AICommentFragment to the container of a title-less layout and
 * pairs it with an AICommentPresenter that uses the shared scheduler provider. start opens it from
 * any Context. Unlike AIActivity, the status bar is styled by the fragment itself.
 */
package com.brivolix.yizhan.ai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

public class AICommentActivity extends ClmActivity{

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        AICommentFragment fragment = AICommentFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(),fragment,R.id.fl_container,"ai_comment_fragment");
        new AICommentPresenter(fragment,SchedulerProvider.getInstance());
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context,AICommentActivity.class));
    }
}
