/*
 * Opens a journal detail screen for one course id taken from the intent. It adds a
 * JournalInfoFragment to the container and builds a JournalInfoPresenter with that fragment as its
 * view.
 */
package com.brivolix.yizhan.ai.journal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class JournalInfoActivity extends ClmActivity {
    private JournalInfoFragment fragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        StatusBarUtil.setLightMode(this);
        // Falls back to -1 when the intent carries no "courseId" extra.
        Long courseId = getIntent().getLongExtra("courseId", -1);
        fragment = new JournalInfoFragment(courseId);
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "journal_info_fragment");
        // The presenter is only constructed here, with the fragment as its view; it is not kept in
        // a field.
        new JournalInfoPresenter(fragment, SchedulerProvider.getInstance());
    }

    /**
     * Both start methods put the id under the same "courseId" key; this one reads it from the
     * Course.
     */
    public static void start(Context context, Course course) {
        Intent intent = new Intent(context, JournalInfoActivity.class);
        intent.putExtra("courseId", course.getCourseId());
        context.startActivity(intent);
    }

    public static void start(Context context, Long id) {
        Intent intent = new Intent(context, JournalInfoActivity.class);
        intent.putExtra("courseId", id);
        context.startActivity(intent);
    }

    /**
     * Only delegates to the superclass; nothing is handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
