/*
 * assistActivity builds an instance that stays alive only through the global layout listener it
 * registers on the first child of the activity's content frame, so it must run after
 * setContentView. On each layout pass the listener reads the bottom of the visible window frame.
 * When that bottom changes, the child's height is pinned to it or set back to MATCH_PARENT, and a
 * new layout is requested.
 */
package com.brivolix.yizhan.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps the content above the soft keyboard in full-screen/translucent windows, where
 * adjustResize has no effect (web pages with input fields): the content view's height follows the
 * visible part of the window.
 */
public class KeyBoardListener {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams mLayoutParams;
    /**
     * Last visible bottom acted on; it starts at 0, so the first non-zero reading always leads to
     * an adjustment.
     */
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new KeyBoardListener(activity);
    }

    private KeyBoardListener(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        //窗口可见区域未知（0）时不调整
        if (usableHeightNow > 0 && usableHeightNow != mUsableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: root 2000 px and visible bottom 1200 give a difference of 800, which is
            // over 500, so the height becomes 1200. A bottom of 1950 gives 50, so MATCH_PARENT is
            // restored.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                //键盘弹出
                mLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                //键盘收起
                mLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            // Stored so that the layout pass triggered by requestLayout does not repeat the same
            // resize.
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
