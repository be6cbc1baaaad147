/*
 * Nested scroll view that takes upward drags (dy > 0) for itself until its own scroll reaches
 * maxScrollY, and only then lets the nested child scroll. maxScrollY starts at 0, so nothing is
 * taken until setMaxScrollY is called.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.widget.NestedScrollView;

public class CoordinatorScrollview extends NestedScrollView implements NestedScrollingParent2 {


    private int maxScrollY = 0;

    public CoordinatorScrollview(Context context) {
        super(context);
    }

    public CoordinatorScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxScrollY(int maxScrollY) {
        this.maxScrollY = maxScrollY;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        // Below the cap, it scrolls by the whole dy and reports all of it consumed, so the child
        // gets none. Nested scrolling is switched off meanwhile and back on once the cap is
        // reached or the drag goes downward.
        if (dy > 0 && getScrollY() < maxScrollY) {
            scrollBy(0, dy);
            consumed[1] = dy;
            setNestedScrollingEnabled(false);
        } else {
            setNestedScrollingEnabled(true);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return true;
    }
}
