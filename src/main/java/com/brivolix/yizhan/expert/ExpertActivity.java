/*
 * Hosts the expert screen. It sets a transparent, light-mode status bar, adds an ExpertFragment
 * into fl_container under a fixed tag, and constructs an ExpertPresenter with that fragment as its
 * view. The activity keeps no reference to either object after initView.
 */
package com.brivolix.yizhan.expert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class ExpertActivity extends ClmActivity {
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        ExpertFragment expertFragment = new ExpertFragment();
        FragmentUtil.add(getSupportFragmentManager(),expertFragment,R.id.fl_container,"expert_fragment");
        // The presenter is created after the fragment is added, and the fragment's initView checks
        // mPresenter for null before its first request.
        new ExpertPresenter(expertFragment,SchedulerProvider.getInstance());

    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    /**
     * Starts the screen from the given Context without passing any extras.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, ExpertActivity.class);
        context.startActivity(i);
    }

    /**
     * Only delegates to the superclass, so results travel through the default FragmentActivity
     * dispatch to any fragment that started the request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
