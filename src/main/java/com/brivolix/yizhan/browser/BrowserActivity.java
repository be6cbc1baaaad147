/*
 * Browser host: reads the target URL from the intent, adds a BrowserFragment for it into
 * fl_container, and pairs it with a BrowserPresenter.
 */
package com.brivolix.yizhan.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class BrowserActivity extends ClmActivity {

    private static final String KEY_TARGET = "KEY_TARGET";
    private static final String KEY_TITLE = "KEY_TITLE";

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(BrowserActivity.this,null);
        StatusBarUtil.setLightMode(this);
        // Null if the activity was started without KEY_TARGET.
        String target = getIntent().getStringExtra(KEY_TARGET);
        BrowserFragment browserFragment = BrowserFragment.newInstance();
        browserFragment.setTarget(target);
        FragmentUtil.add(getSupportFragmentManager(),browserFragment,R.id.fl_container,"browser_fragment");
        // the presenter registers itself with the fragment
        new BrowserPresenter(browserFragment);
    }

    public static void start(Context context,String title, String target){
        Intent starter = new Intent(context, BrowserActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a non-activity context such as the
        // application; EXCLUDE_FROM_RECENTS keeps the task out of the recents list.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        starter.putExtra(KEY_TARGET,target);
        context.startActivity(starter);
    }

    /**
     * Returning false skips ClmActivity's status bar styling, since initView applies its own light
     * transparent setup.
     */
    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
}
