/*
 * Hosts the course list screen. start packs a classify id, a name and a hot flag into the intent.
 * initView reads them back to build a CourseListFragment, adds it to the container, and builds a
 * CourseListPresenter with that fragment as its view.
 */
package com.brivolix.yizhan.ai.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

public class CourseListActivity extends ClmActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {

        // Missing extras fall back to classify id 0, a null name and the hot sort. The keys must
        // match those written in start.
        CourseListFragment courseListFragment = CourseListFragment.newInstance(
                getIntent().getLongExtra("classifyId", 0l),
                getIntent().getStringExtra("classifyName"),
                getIntent().getBooleanExtra("isHot", true));

        FragmentUtil.add(getSupportFragmentManager(), courseListFragment,
                R.id.fl_container, "expert_list_fragment");

        new CourseListPresenter(courseListFragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context, Long classifyId, String classifyName, boolean isHot) {
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra("classifyId", classifyId);
        intent.putExtra("classifyName", classifyName);
        intent.putExtra("isHot", isHot);
        context.startActivity(intent);
    }
}
