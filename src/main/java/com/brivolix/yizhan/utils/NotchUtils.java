package com.brivolix.yizhan.utils;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.blankj.utilcode.util.BarUtils;

/**
 * Height of the top bar area the title views leave free: the status bar, or the display cutout
 * when that is taller.
 */
public class NotchUtils {

    private static int sNotchHeight;

    public static void calcNotchHeight(Activity activity) {
        int height = BarUtils.getStatusBarHeight();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
            DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
            if (cutout != null) {
                height = Math.max(height, cutout.getSafeInsetTop());
            }
        }
        sNotchHeight = height;
    }

    //未计算时取状态栏高度
    public static int getNotchHeight() {
        if (sNotchHeight == 0) {
            sNotchHeight = BarUtils.getStatusBarHeight();
        }
        return sNotchHeight;
    }
}
