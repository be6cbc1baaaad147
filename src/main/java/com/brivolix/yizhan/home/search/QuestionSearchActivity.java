/*
 * Hosts the question search screen. initView sets a transparent status bar in light mode and adds
 * a QuestionSearchFragment into R.id.fl_container under the tag search_fragment. It then
 * constructs a QuestionSearchPresenter for that fragment with the shared SchedulerProvider
 * instance; the new presenter is not stored here.
 */
package com.brivolix.yizhan.home.search;

import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class QuestionSearchActivity extends ClmActivity {
    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        QuestionSearchFragment searchFragment = QuestionSearchFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), searchFragment, R.id.fl_container, "search_fragment");
        new QuestionSearchPresenter(searchFragment, SchedulerProvider.getInstance());
    }

}
