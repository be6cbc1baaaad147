/*
 * Hosts the store goods search screen. During view setup it puts the status bar into transparent
 * light mode, adds a StoreSearchFragment into the container under a fixed tag, and then builds a
 * StoreSearchPresenter around that same fragment instance, which links the fragment's search
 * requests to the presenter's replies.
 */
package com.brivolix.yizhan.store.search;

import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class StoreSearchActivity extends ClmActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        StoreSearchFragment storeSearchFragment = StoreSearchFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), storeSearchFragment, R.id.fl_container, "store_search_fragment");
        new StoreSearchPresenter(storeSearchFragment, SchedulerProvider.getInstance());
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_search;
    }

}
