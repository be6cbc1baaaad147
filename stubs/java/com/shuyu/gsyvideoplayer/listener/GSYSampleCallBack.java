/*
 * Plain stand-in for the GSYVideoPlayer SDK (a video renderer): lets the app's code run; plays nothing.
 */
package com.shuyu.gsyvideoplayer.listener;

/** Playback callbacks; the stand-in player never plays, so it calls only onPrepared (see startPlayLogic). */
public class GSYSampleCallBack {

    public void onPrepared(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }

    public void onClickStop(String url, Object... objects) {
    }

    public void onClickStopFullscreen(String url, Object... objects) {
    }

    public void onClickResume(String url, Object... objects) {
    }

    public void onClickResumeFullscreen(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onPlayError(String url, Object... objects) {
    }

    public void onComplete(String url, Object... objects) {
    }
}
