/*
 * Image view that can be dragged within its parent and still reports a tap as a click.
 * onTouchEvent follows one gesture: DOWN records the start, MOVE switches to dragging once the
 * finger passes the touch slop and then shifts the view by each step's delta through moveBy, and
 * UP calls performClick only if no drag started. Raw screen coordinates are used, so the deltas
 * stay correct while the view itself moves.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可拖动的悬浮图标：拖动时跟随手指并限制在父布局内，没有拖动的一次点按仍是点击。
 */
public class DragImageView extends AppCompatImageView {

    /**
     * System touch slop in pixels; movement within it still counts as a tap.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Last finger position, used for per-step deltas; the down point is kept separately for the
     * slop test.
     */
    private float mLastX;
    private float mLastY;
    private boolean isDragging;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getRawX();
                mDownY = mLastY = event.getRawY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // The slop is measured from the down point on either axis; e.g. with slop 8,
                // moving 5 px right and 10 px down starts a drag.
                if (!isDragging && (Math.abs(rawX - mDownX) > mTouchSlop || Math.abs(rawY - mDownY) > mTouchSlop)) {
                    isDragging = true;
                }
                if (isDragging) {
                    // The first drag step uses the delta from the previous event, not from the
                    // down point, so the view does not jump by the movement made inside the slop.
                    moveBy(rawX - mLastX, rawY - mLastY);
                }
                mLastX = rawX;
                mLastY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                // 没有拖动过才算点击
                if (!isDragging) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // Consumes every event so the whole gesture arrives here; ACTION_CANCEL falls to default
        // and fires no click.
        return true;
    }

    /**
     * Moves the view by the finger's offset, kept inside the parent's bounds.
     */
    private void moveBy(float dx, float dy) {
        float x = getX() + dx;
        float y = getY() + dy;
        // Without a View parent, no bounds apply.
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            // Keeps the view fully inside the parent; e.g. parent width 1080 and view width 120
            // limit x to 0 to 960, and a parent narrower than the view pins x at 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
