package com.brivolix.yizhan.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SPUtils;

/**
 * Location for the station and nearest-goods lists. getLocation answers at once when the location
 * permissions are granted, or when the user denied them before (a flag under the permission name
 * in SPUtils, set by the activity); otherwise it asks for them with request code 100, and the
 * activity's onRequestPermissionsResult hands the answer to the fragment.
 */
public class MyLocationUtil {

    private static final int REQUEST_CODE = 100;

    private static Context sContext;

    public interface ILocationPermissions {
        void onPermissionCallback(boolean flag);
    }

    public static void getLocation(Activity activity, ILocationPermissions permissions) {
        sContext = activity.getApplicationContext();
        if (isGranted(activity)) {
            permissions.onPermissionCallback(true);
        } else if (SPUtils.getInstance().getBoolean(Manifest.permission.ACCESS_FINE_LOCATION)
                || SPUtils.getInstance().getBoolean(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            permissions.onPermissionCallback(false);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE);
        }
    }

    //各定位方式中最近一次且最精确的位置，没有时为 null
    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocation() {
        if (sContext == null || !isGranted(sContext)) {
            return null;
        }
        LocationManager manager = (LocationManager) sContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getAccuracy() < best.getAccuracy())) {
                best = location;
            }
        }
        return best;
    }

    private static boolean isGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
