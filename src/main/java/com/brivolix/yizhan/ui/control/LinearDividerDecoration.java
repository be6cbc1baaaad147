/*
 * Adds a divider below each RecyclerView item. getItemOffsets reserves space after every child,
 * along the axis chosen by the orientation. onDraw paints a filled strip just below each child,
 * inset from both edges of the list by the padding. Heights and padding are given in dp and turned
 * into pixels at construction.
 */
package com.brivolix.yizhan.ui.control;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class LinearDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int mOrientation;

    /**
     * The one-argument constructor keeps these defaults of 35dp padding, 1dp height and the fixed
     * color.
     */
    private int padding = SizeUtils.dp2px(35);
    private int mDividerHeight = SizeUtils.dp2px(1);
    private int mDividerColor = 0xffe5e5e5;

    public LinearDividerDecoration(int orientation) {
        this.mOrientation = orientation;

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mDividerColor);
    }

    public LinearDividerDecoration(int orientation, float dividerHeight, float padding, int dividerColor) {
        this.mOrientation = orientation;
        this.mDividerColor = dividerColor;
        this.mDividerHeight = SizeUtils.dp2px(dividerHeight);
        this.padding = SizeUtils.dp2px(padding);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mDividerColor);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Vertical lists get extra bottom space under each item and other orientations get
            // extra right space, mDividerHeight pixels in each case.
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        int left;
        int right;
        int top;
        int bottom;

        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            top = child.getBottom();
            bottom = top + mDividerHeight;
            // For example, on a 1080px-wide list with a padding of 105px, the strip runs from
            // x=105 to x=975 and from the child's bottom down by mDividerHeight.
            left = padding;
            right = parent.getWidth() - padding;

            c.drawRect(left, top, right, bottom, mPaint);
        }
        c.restore();
    }
}
