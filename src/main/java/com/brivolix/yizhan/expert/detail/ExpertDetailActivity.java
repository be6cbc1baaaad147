/*
 * Hosts the expert detail screen. start() packs the expert id into the launching Intent, and
 * initView reads it back, adds an ExpertDetailFragment to the container and creates the
 * ExpertDetailPresenter bound to that fragment.
 */
package com.brivolix.yizhan.expert.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class ExpertDetailActivity extends ClmActivity {

    public static void start(Context context, Long expertId) {
        Intent intent = new Intent(context, ExpertDetailActivity.class);
        intent.putExtra("expertId", expertId);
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

    @Override
    protected void initView(Bundle saveInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        // A missing extra reads as 0, which is then passed on as the expert id.
        ExpertDetailFragment expertDetailFragment = ExpertDetailFragment.newInstance(getIntent().getLongExtra("expertId", 0));
        FragmentUtil.add(getSupportFragmentManager(), expertDetailFragment, R.id.fl_container, "expert_detail_fragment");
        // The presenter is created after the fragment is added and is not stored here; the
        // fragment serves as its view.
        new ExpertDetailPresenter(expertDetailFragment, SchedulerProvider.getInstance());
    }
}
