/*
 * Hosts the screen that lists goods near the device for one mall channel. `initView` reads the
 * `MallChannel` that `start` stored in the intent and builds a `NearestGoodFragment` from it. It
 * adds the fragment to the container and then builds a `NearestGoodPresenter` with that fragment
 * as its view, so the fragment must exist before the presenter. Location permission results with
 * request code 100 land here rather than in the fragment. They are passed on through
 * `onPermissionCallback`, and the fragment then either loads data or closes the screen.
 */
package com.brivolix.yizhan.store.nearest;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.PermissionChecker;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.store.bean.MallChannel;
import com.brivolix.yizhan.utils.DialogUtils;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class NearestGoodActivity extends ClmActivity {
    /**
     * Kept in a field so `onRequestPermissionsResult` can pass the outcome to the same fragment
     * instance that `initView` added.
     */
    NearestGoodFragment mStoreFragment = null;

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
        // The status bar is made transparent with no offset view, and light mode is applied to it.
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        // The `"channelData"` key must match the one written in `start`; the fragment later reads
        // the channel's name, so the extra has to be present.
        MallChannel channel = (MallChannel) getIntent().getSerializableExtra("channelData");
        mStoreFragment = new NearestGoodFragment(channel);
        FragmentUtil.add(getSupportFragmentManager(), mStoreFragment, R.id.fl_container, "nearest_good_fragment");
        // The presenter is not stored here; it gets the fragment as its view and the shared
        // scheduler provider.
        new NearestGoodPresenter(mStoreFragment, SchedulerProvider.getInstance());
    }

    /**
     * The channel travels as a `Serializable` extra and is cast back to `MallChannel` in
     * `initView`.
     */
    public static void start(Context context, MallChannel channel) {
        Intent intent = new Intent(context, NearestGoodActivity.class);
        intent.putExtra("channelData", channel);
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 is handled; results for any other code go straight to `super` at
        // the end.
        if (requestCode == 100) {
            // Success needs either of the first two results granted (approximate location alone
            // is enough); any other outcome takes the denial path.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                mStoreFragment.onPermissionCallback(true);
            } else {
                if (permissions.length > 0) {
                    // For each location permission reported as denied, a `true` flag is saved in
                    // `SPUtils` under the permission's own name, and the `DialogUtils` dialog is
                    // shown.
                    for (int i = 0; i < permissions.length; ++i) {
                        String s = permissions[i];
                        if (s.equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[i] == PermissionChecker.PERMISSION_DENIED) {
                            SPUtils.getInstance().put("android.permission.ACCESS_FINE_LOCATION", true);
                            DialogUtils.getInstance(getApplicationContext()).show(this);
                        }
                        if (s.equals(Manifest.permission.ACCESS_COARSE_LOCATION) && grantResults[i] == PermissionChecker.PERMISSION_DENIED) {
                            SPUtils.getInstance().put("android.permission.ACCESS_COARSE_LOCATION", true);
                            DialogUtils.getInstance(getApplicationContext()).show(this);
                        }
                    }
                }
                // The fragment hears of the failure only after the flags are written, whether or
                // not the loop found a denied entry.
                mStoreFragment.onPermissionCallback(false);
            }
        }
        // `super` is called last for every request code, after the fragment has been notified.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
