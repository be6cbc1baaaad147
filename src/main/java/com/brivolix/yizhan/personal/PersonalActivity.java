/*
 * Hosts the personal profile screen. It adds a PersonalFragment to fl_container of a layout with
 * no title bar and creates a PersonalPresenter bound to it with the shared SchedulerProvider.
 * start() opens it without extras, since the fragment reads its values from stored preferences.
 */
package com.brivolix.yizhan.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class PersonalActivity extends ClmActivity{
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Status bar styling is applied before the fragment is added.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        PersonalFragment fragment = PersonalFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "personal_fragment");
        new PersonalPresenter(fragment, SchedulerProvider.getInstance());

    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, PersonalActivity.class);
        context.startActivity(starter);
    }
}
