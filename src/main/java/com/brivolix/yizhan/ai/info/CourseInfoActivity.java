/*
 * Opens the course detail screen for one course id. start puts the id into the intent. initView
 * reads it back, adds a CourseInfoFragment built with that id into fl_container, and creates the
 * presenter for that fragment. It also sets the status bar to transparent with light mode.
 */
package com.brivolix.yizhan.ai.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

/**
 * Hosts CourseInfoFragment for one video course, identified by the "courseId" extra.
 */
public class CourseInfoActivity extends ClmActivity {
    private CourseInfoFragment fragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        // A missing extra yields -1, which is still passed on and used as the id for every
        // presenter request.
        Long courseId = getIntent().getLongExtra("courseId", -1);
        fragment = new CourseInfoFragment(courseId);
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "course_info_fragment");
        // The activity keeps no reference to the presenter; the fragment later calls it as
        // mPresenter, starting from its initView.
        new CourseInfoPresenter(fragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context, Long id) {
        Intent intent = new Intent(context, CourseInfoActivity.class);
        intent.putExtra("courseId", id);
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
