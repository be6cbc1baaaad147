/*
 * Hosts the store screen: it sets up the status bar, adds a StoreFragment into the layout's
 * container, and then creates the StorePresenter that serves that fragment. The presenter gets the
 * fragment as its view, and this activity keeps no reference to it.
 */
package com.brivolix.yizhan.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class StoreActivity extends ClmActivity {


    StoreFragment mStoreFragment = null;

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
        // These status bar settings run before the fragment is added, so the fragment's content is
        // laid out under the already configured bar.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        mStoreFragment = StoreFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), mStoreFragment, R.id.fl_container, "store_fragment");

        // The presenter is created after the fragment is added and is not stored; the fragment is
        // its only link to the screen.
        new StorePresenter(mStoreFragment, SchedulerProvider.getInstance());
    }

    /**
     * Opens the store screen with no extras, so the screen always starts at the first page of
     * goods.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, StoreActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the superclass; this class handles no request codes itself.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
