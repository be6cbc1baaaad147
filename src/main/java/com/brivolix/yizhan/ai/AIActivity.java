/*
 * Hosts the course screen. It sets a light, transparent status bar, adds an AIFragment into the
 * container of a title-less layout, and creates an AIPresenter for that fragment with the shared
 * scheduler provider. Other screens open it through start, which needs only a Context.
 */
package com.brivolix.yizhan.ai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class AIActivity extends ClmActivity {
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        AIFragment fragment = new AIFragment();
        FragmentUtil.add(getSupportFragmentManager(), fragment,R.id.fl_container, "ai_fragment");
        // The presenter is not stored in a field here; it is only handed the fragment as its view
        // and the shared scheduler provider.
        new AIPresenter(fragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AIActivity.class));
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
