package com.brivolix.yizhan.ai.bean;

import android.content.res.Resources;
import android.view.MotionEvent;

/**
 * Drag state of the video box on the course video page: the full height it may grow to
 * (audioHeight), the least height it may shrink to (16:9 of the screen width), and where the
 * current press started.
 */
public class AudioScrollParam {
    private int audioHeight;
    private final int minHeight = Resources.getSystem().getDisplayMetrics().widthPixels * 9 / 16;
    private boolean isDown;
    private float downY;
    private int downHeight;
    private boolean inPageView;

    public int getAudioHeight() {
        return audioHeight;
    }

    public void setAudioHeight(int audioHeight) {
        this.audioHeight = audioHeight;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void doDownAction(MotionEvent event) {
        isDown = true;
        downY = event.getY();
    }

    public void releaseDownAction() {
        isDown = false;
    }

    public boolean isDown() {
        return isDown;
    }

    public float getDownY() {
        return downY;
    }

    public int getDownHeight() {
        return downHeight;
    }

    public void setDownHeight(int downHeight) {
        this.downHeight = downHeight;
    }

    public boolean isInPageView() {
        return inPageView;
    }

    public void setInPageView(boolean inPageView) {
        this.inPageView = inPageView;
    }
}
