/*
 * Plain stand-in for the GSYVideoPlayer SDK (a video renderer): lets the app's code run; plays nothing.
 */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    public static void setPlayManager(Class<?> playManager) {
    }
}
