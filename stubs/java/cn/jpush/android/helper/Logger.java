/*
 * Plain stand-in for the JPush/JCore SDK (a push service): lets the app's code run; no push arrives.
 */
package cn.jpush.android.helper;

import android.util.Log;

public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
