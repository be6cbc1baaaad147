/*
 * Hosts the question screen: initView styles the status bar, adds a QuestionFragment to the
 * fl_container slot under the tag question_fragment, and then wraps that fragment in a
 * QuestionPresenter using the shared scheduler provider; start opens the screen from any Context.
 */
package com.brivolix.yizhan.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class QuestionActivity extends ClmActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        // The fragment is created and added before the presenter, so the presenter receives an
        // existing view instance.
        QuestionFragment questionFragment = QuestionFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), questionFragment, R.id.fl_container, "question_fragment");

        new QuestionPresenter(questionFragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, QuestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
}
