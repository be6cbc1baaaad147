/*
 * Hosts the subject list screen. It adds a YzSubjectListFragment to the container and builds its
 * presenter.
 */
package com.brivolix.yizhan.store.BBCSubject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

/**
 * 专题列表
 */
public class YzSubjectListActivity extends ClmActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return  false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        StatusBarUtil.setLightMode(this);
        // The presenter is built after the fragment is added. The fragment reaches it through its
        // own mPresenter field, and its initView calls that field.
        YzSubjectListFragment fragment = YzSubjectListFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container,"subject_list_fragment");
        YzSubjectListPresenter mPresenter = new YzSubjectListPresenter(fragment,
                SchedulerProvider.getInstance());
    }


    public static void start(Context context) {
        Intent starter = new Intent(context, YzSubjectListActivity.class);
        context.startActivity(starter);
    }
}
