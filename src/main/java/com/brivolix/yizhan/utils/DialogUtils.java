/*
 * A lazily created singleton that shows an alert with a button leading to the app's details page
 * in the system settings.
 */
package com.brivolix.yizhan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * The dialog shown after a permission was denied: it offers the app's settings page, where the
 * permission can be turned on.
 */
public class DialogUtils {

    private static DialogUtils instance;
    private final Context mContext;

    private DialogUtils(Context context) {
        mContext = context;
    }

    public static DialogUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (DialogUtils.class) {
                if (instance == null) {
                    // Only the application context is kept, so the long-lived singleton holds no
                    // activity; whatever context comes first fixes the instance.
                    instance = new DialogUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void show(Activity activity) {
        // A dialog cannot be shown on a finishing activity, so the call does nothing then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Built on the given activity, not on the stored context, because a dialog needs an
        // activity window.
        new AlertDialog.Builder(activity)
                .setTitle("权限未开启")
                .setMessage("该功能需要相应的权限，请前往设置中心开启权限")
                .setPositiveButton("去设置", (dialog, which) -> PermissionUtils.launchAppDetailsSettings())
                .setNegativeButton("取消", null)
                .show();
    }
}
