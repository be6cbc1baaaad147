/*
 * Opens an activity detail page in one of two ways. start(context, title, target) passes ready
 * title and content, and start(context, id) passes only an id for the page to fetch. initView
 * hands whichever was given to a YzActivityInfoFragment, adds it to fl_container, then builds a
 * YzActivityInfoPresenter over it. Both starters set FLAG_ACTIVITY_NEW_TASK, which lets a
 * non-Activity context launch the screen, and FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, which keeps it
 * out of the recents list.
 */
package com.brivolix.yizhan.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class YzActivityInfoActivity extends ClmActivity {
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_TARGET = "KEY_TARGET";
    private static final String KEY_ID = "KEY_ID";

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        YzActivityInfoFragment localBrowserFragment = YzActivityInfoFragment.newInstance();
        // -1 marks "no id", so an id extra equal to -1 falls through to the title/content path.
        // The id must be set before the fragment's initView, which checks activityId to choose
        // between fetching and rendering directly.
        if (getIntent().getLongExtra(KEY_ID, -1) != -1) {
            localBrowserFragment.setActivityId(getIntent().getLongExtra(KEY_ID, -1));
        } else {
            String title = getIntent().getStringExtra(KEY_TITLE);
            String target = getIntent().getStringExtra(KEY_TARGET);
            localBrowserFragment.setTitle(title);
            localBrowserFragment.setTarget(target);
        }
        FragmentUtil.add(getSupportFragmentManager(), localBrowserFragment, R.id.fl_container, "local_browser_fragment");
        new YzActivityInfoPresenter(localBrowserFragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context, String title, String target) {
        Intent intent = new Intent(context, YzActivityInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_TARGET, target);
        context.startActivity(intent);
    }

    public static void start(Context context, Long id) {
        Intent intent = new Intent(context, YzActivityInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }
}
