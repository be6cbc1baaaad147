/*
 * Plain stand-in for the GSYVideoPlayer SDK (a video renderer): lets the app's code run; plays nothing.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

public class GSYVideoManager {

    /** No player ever goes to window fullscreen here, so there is nothing to come back from. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public static void releaseAllVideos() {
    }
}
