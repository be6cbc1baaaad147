/*
 * Hosts the expert search screen: on view setup it adds a search fragment into the container and
 * builds a presenter bound to that fragment. A static launcher lets other screens open it.
 */
package com.brivolix.yizhan.expert.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

/**
 * @ClassName ExpertSearchActivity
 * @Description 搜索专家
 */
public class ExpertSearchActivity extends ClmActivity {
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle bundle) {
        ExpertSearchFragment searchFragment = ExpertSearchFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), searchFragment, R.id.fl_container, "expert_search_fragment");
        // The presenter is not stored here; it is given the fragment as its view, along with the
        // shared scheduler provider.
        new ExpertSearchPresenter(searchFragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ExpertSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
}
