/*
 * Hosts the reading screen. It makes the status bar transparent with light mode, adds a
 * ReadingFragment to the container and creates a ReadingPresenter for that fragment. An optional
 * "id" extra picks which reading the fragment loads, and the two start helpers build the launching
 * intent with or without that extra.
 */
package com.brivolix.yizhan.reading;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class ReadingActivity extends ClmActivity {
    ReadingFragment mFragment = null;

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        // When the extra is absent it reads back as -1, which becomes null below so the fragment
        // asks for the recommended reading instead of a specific one.
        Long id = getIntent().getLongExtra("id", -1L);

        mFragment = new ReadingFragment(id != -1 ? id : null);
        FragmentUtil.add(getSupportFragmentManager(), mFragment, R.id.fl_container, "reading_fragment");

        new ReadingPresenter(mFragment, SchedulerProvider.getInstance());
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, ReadingActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, Long id) {
        Intent intent = new Intent(context, ReadingActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }
}
