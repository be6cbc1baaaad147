/*
 * Hosts the question box screen. It reads the expert id from the launching intent, adds an
 * AskExpertFragment for that id to the container and builds an AskExpertPresenter with the
 * fragment as its view. start is the entry point that puts the id into the intent under the same
 * key.
 */
package com.brivolix.yizhan.expert.ask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;

/**
 * 类描述： 专家 - 提问箱
 */
public class AskExpertActivity extends ClmActivity{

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
        // Without the extra, the id falls back to 0.
        Long mExpertId = getIntent().getLongExtra("expertId", 0L);
        AskExpertFragment askExpertFragment = AskExpertFragment.newInstance(mExpertId);
        FragmentUtil.add(getSupportFragmentManager(), askExpertFragment, R.id.fl_container, "expert_detail_fragment");
        // The presenter is not kept in a field here; it receives the fragment as its view in its
        // constructor.
        new AskExpertPresenter(askExpertFragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context, Long expertId) {
        Intent intent = new Intent(context, AskExpertActivity.class);
        intent.putExtra("expertId", expertId);
        context.startActivity(intent);
    }
}
