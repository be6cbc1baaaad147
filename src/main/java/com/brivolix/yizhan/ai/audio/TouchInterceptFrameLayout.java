/*
 * Hands touch handling over to an optional FrameTouchInterceptEvent listener. When one is set,
 * both the intercept decision and the touch handling come from the listener, and each decision is
 * logged. Without one, the FrameLayout defaults apply.
 */
package com.brivolix.yizhan.ai.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 自定义FrameLayout
 */
public class TouchInterceptFrameLayout extends FrameLayout {

    /**
     * Null until setFrameTouchInterceptEvent is called. Setting it to null restores the default
     * FrameLayout behaviour.
     */
    private FrameTouchInterceptEvent frameTouchInterceptEvent;

    private static String TAG = "TouchInterceptFrameLayout";

    public TouchInterceptFrameLayout(@NonNull Context context) {
        super(context);
    }

    public TouchInterceptFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true here makes this layout take the gesture from its children. Later events
        // then go to onTouchEvent and so to the same listener.
        if (frameTouchInterceptEvent != null) {
            boolean inter = frameTouchInterceptEvent.onFrameTouchIntercept(ev);
            if (inter)
                Log.i("TouchInterceptEvent", "code 32");
            else
                Log.i("TouchInterceptEvent", "code 35");
            return inter;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener's return value decides whether this layout consumes the event and keeps
        // receiving the rest of the gesture.
        if (frameTouchInterceptEvent != null) {
            return frameTouchInterceptEvent.onFrameTouchEvent(event);
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setFrameTouchInterceptEvent(FrameTouchInterceptEvent event) {
        frameTouchInterceptEvent = event;
    }


    /**
     * Implementations decide in onFrameTouchIntercept whether to take events from the children.
     * They handle the taken events in onFrameTouchEvent.
     */
    public interface FrameTouchInterceptEvent {
        boolean onFrameTouchIntercept(MotionEvent event);

        boolean onFrameTouchEvent(MotionEvent event);
    }

}
