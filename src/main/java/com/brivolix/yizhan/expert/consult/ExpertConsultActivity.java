/*
 * Hosts the consult fragment for one dialog: start puts the dialog id into the launching intent,
 * and initView reads it back, adds the fragment to the container and pairs it with a new
 * presenter.
 */
package com.brivolix.yizhan.expert.consult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

public class ExpertConsultActivity extends ClmActivity {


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
        // A missing extra yields 0 as the dialog id.
        ExpertConsultFragment baseFragment = ExpertConsultFragment.newInstance(getIntent().getLongExtra("dialogId", 0));
        FragmentUtil.add(getSupportFragmentManager(),
                baseFragment,
                R.id.fl_container, "expert_consult_fragment");
        // The activity keeps no reference to the presenter; the presenter is only handed the
        // fragment and the shared scheduler provider.
        new ExpertConsultPresenter(baseFragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context, Long dialogId) {
        Intent intent = new Intent(context, ExpertConsultActivity.class);
        intent.putExtra("dialogId", dialogId);
        context.startActivity(intent);
    }
}
