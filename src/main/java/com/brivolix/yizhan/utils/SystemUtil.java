package com.brivolix.yizhan.utils;

import android.os.Build;

public class SystemUtil {

    /**
     * Device model, e.g. for the User-Agent.
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Android release version, e.g. "10".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
