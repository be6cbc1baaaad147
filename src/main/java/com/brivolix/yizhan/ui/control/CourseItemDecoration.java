/*
 * Pads each RecyclerView item with the horizontal space on both sides and the vertical space below
 * it. Only the item at layout position 0 also gets space above, so neighbouring items are split by
 * one vertical gap rather than two.
 */
package com.brivolix.yizhan.ui.control;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CourseItemDecoration  extends RecyclerView.ItemDecoration {

    private int mHorizontalSpace;
    private int mVerticalSpace;
    /**
     * Defaults to true, so the two-argument constructor keeps the top gap above the first item.
     */
    private boolean mIsNeedTopSpace = true;

    public CourseItemDecoration(int hSpace, int vSpace) {
        mHorizontalSpace = hSpace;
        mVerticalSpace = vSpace;
    }

    public CourseItemDecoration(int hSpace, int vSpace, boolean isShowTopSpace) {
        mHorizontalSpace = hSpace;
        mVerticalSpace = vSpace;
        mIsNeedTopSpace = isShowTopSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = mHorizontalSpace;
        outRect.right = mHorizontalSpace;
        outRect.bottom = mVerticalSpace;

        // Only the first item gets a top space, and only if enabled
        if (parent.getChildLayoutPosition(view) == 0 && mIsNeedTopSpace) {
            outRect.top = mVerticalSpace;
        }
    }
}
