/*
 * Plain stand-in for the JPush/JCore SDK (a push service): lets the app's code run; no push arrives.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
    }
}
