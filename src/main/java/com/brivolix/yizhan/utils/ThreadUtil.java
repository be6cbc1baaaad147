/*
 * Posts runnables to the main thread's looper from any thread through one shared Handler.
 */
package com.brivolix.yizhan.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    //在主线程执行
    public static void executeMainThread(Runnable runnable) {
        sMainHandler.post(runnable);
    }
}
