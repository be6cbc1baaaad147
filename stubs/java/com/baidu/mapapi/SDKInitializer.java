/*
 * Plain stand-in for the Baidu map SDK (a map renderer): lets the app's code run; draws no map.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType coordType) {
    }
}
