/*
 * Hosts the station screen: once created it sets up the Baidu map SDK, then places the station
 * fragment in the container, wires a presenter to that fragment, and passes the location
 * permission result on to it. The fragment field is the only state shared between setup and the
 * permission callback, so the callback relies on initView having run first.
 */
package com.brivolix.yizhan.station;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.DialogUtils;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class YzStationActivity extends ClmActivity {

    /**
     * Kept so that onRequestPermissionsResult reports to the same fragment instance that initView
     * added.
     */
    private YzStationFragment fragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Privacy consent is recorded before initialize is called, and the coordinate type is set
        // to BD09LL, so the latitudes and longitudes the fragment gives the map are read in that
        // system.
        SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
        SDKInitializer.initialize(getApplicationContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        this.fragment = YzStationFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "station_list_fragment");

        // The presenter gets the fragment as its view plus the shared scheduler provider; this
        // activity keeps no reference to it.
        new YzStationPresenter(fragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, YzStationActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 is handled; any other code goes straight to the superclass call
        // below.
        switch (requestCode){
            case 100:
                // Success needs either of the first two results to be granted (approximate
                // location alone is enough). Anything less takes the denied path.
                if(grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)){
                    // Example: results [DENIED, GRANTED] pass the second check, so the fragment
                    // goes on to use the last known location.
                    fragment.onPermissionCallback(true);
                }else {
                    if(permissions.length > 0){
                        for (int i = 0; i < permissions.length; i++) {
                            String s = permissions[i];
                            // A preference flag keyed by the permission name is set, and the
                            // dialog is shown once for each denied entry.
                            if (s.equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                SPUtils.getInstance().put(Manifest.permission.ACCESS_FINE_LOCATION, true);
                                DialogUtils.getInstance(getApplicationContext()).show(this);
                            }

                            if (s.equals(Manifest.permission.ACCESS_COARSE_LOCATION) && grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                SPUtils.getInstance().put(Manifest.permission.ACCESS_COARSE_LOCATION, true);
                                DialogUtils.getInstance(getApplicationContext()).show(this);
                            }
                        }
                    }

                    // A denial still reaches the fragment, which then loads the unfiltered station
                    // list without coordinates.
                    fragment.onPermissionCallback(false);
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

}
