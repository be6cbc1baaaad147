/*
 * Hosts the search screen: makes the status bar transparent in light mode, adds a SearchFragment
 * into the container and attaches a SearchPresenter to it.
 */
package com.brivolix.yizhan.search;

import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class SearchActivity extends ClmActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        SearchFragment searchFragment = SearchFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), searchFragment, R.id.fl_container, "search_fragment");
        // The presenter is not kept here; the fragment calls mPresenter in its own initView, so
        // the presenter must be attached to it by then.
        new SearchPresenter(searchFragment, SchedulerProvider.getInstance());
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
}
