/*
 * Extends the JZVideo standard player with two optional listeners: one fires when playback enters
 * the playing state, the other fires once when the player leaves fullscreen. An isPortrait flag
 * set through setPortrait stops the inherited fullscreen switch, but the view still records that
 * it is in fullscreen mode. Because of that flag, leaving "fullscreen" still reports back through
 * the exit callback.
 */
package com.brivolix.yizhan.ai.audio;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

public class AGVideo extends JzvdStd {

    private boolean isPortrait = false;

    private PlayCallback mPlayCallback;

    private boolean mIsFullScreen;

    private OutFullScreenCallback mOutFullScreenCallback;

    public AGVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStatePlaying() {
        // The callback runs only when the inherited state field equals 4 on entry, which is
        // checked before super.onStatePlaying updates it.
        if (state == 4) {
            if (mPlayCallback != null) {
                mPlayCallback.onPlayCallback();
            }
        }

        super.onStatePlaying();
    }

    public interface PlayCallback {
        void onPlayCallback();
    }

    public void setPlayCallback(PlayCallback playCallback) {
        mPlayCallback = playCallback;
    }

    public interface OutFullScreenCallback {
        void onOutFullScreenCallback();
    }

    public OutFullScreenCallback getOutFullScreenCallback() {
        return mOutFullScreenCallback;
    }

    public void setOutFullScreenCallback(OutFullScreenCallback outFullScreenCallback) {
        mOutFullScreenCallback = outFullScreenCallback;
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        // The callback fires only if setScreenFullscreen set mIsFullScreen earlier. The flag is
        // then cleared, so repeated normal-screen calls report just once per fullscreen entry.
        if(mOutFullScreenCallback!=null&&mIsFullScreen){
            mOutFullScreenCallback.onOutFullScreenCallback();
            mIsFullScreen = false;
        }
    }

    @Override
    public void setScreenFullscreen() {
        // In portrait mode the inherited fullscreen switch is skipped, yet mIsFullScreen is still
        // set, so a later setScreenNormal still triggers the exit callback.
        if(!isPortrait){
            super.setScreenFullscreen();
        }
        mIsFullScreen = true;
    }

    public void setPortrait(){
        isPortrait = true;
    }
}
