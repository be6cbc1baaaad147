/*
 * Hosts the question detail screen. start passes a question id in the intent; initView adds a
 * QuestionInfoFragment for that id to the container and builds a QuestionInfoPresenter with that
 * fragment; onPause releases all video players.
 */
package com.brivolix.yizhan.home.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jzvd.Jzvd;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

/**
 * 问答详情界面
 */
public class QuestionInfoActivity extends ClmActivity {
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

        // A missing questionId extra yields 0, so the fragment is still created, with id 0.
        QuestionInfoFragment fragment = QuestionInfoFragment.newInstance(getIntent().getLongExtra("questionId", 0));

        FragmentUtil.add(getSupportFragmentManager(), fragment,
                R.id.fl_container, "question_info_fragment");

        // Built after the fragment is added, with the fragment as its first argument and the
        // shared scheduler provider; no reference to it is kept here.
        QuestionInfoPresenter presenter = new QuestionInfoPresenter(fragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context, Long questionId) {
        Intent intent = new Intent(context, QuestionInfoActivity.class);
        intent.putExtra("questionId", questionId);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}
