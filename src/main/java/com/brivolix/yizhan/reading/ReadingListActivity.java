/*
 * Hosts the list of all reading videos. It makes the status bar transparent with light mode, adds
 * a ReadingListFragment to the container and creates a ReadingListPresenter for it. It is started
 * without extras. Tapping an item in the fragment opens ReadingActivity for that video.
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

public class ReadingListActivity extends ClmActivity {
    ReadingListFragment mFragment = null;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Status bar styling is applied before the fragment is added, the same way as on the
        // reading screen.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        mFragment = new ReadingListFragment();
        FragmentUtil.add(getSupportFragmentManager(), mFragment, R.id.fl_container, "reading_list_fragment");

        new ReadingListPresenter(mFragment, SchedulerProvider.getInstance());
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, ReadingListActivity.class);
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
