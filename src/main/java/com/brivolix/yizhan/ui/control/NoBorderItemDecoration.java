/*
 * Puts a fixed gap between the two items of each row in a RecyclerView by adding space only to
 * their facing sides, with no top or bottom offset.
 */
package com.brivolix.yizhan.ui.control;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class NoBorderItemDecoration extends RecyclerView.ItemDecoration {
    //列间距
    private int mHorizontalSpace;

    public NoBorderItemDecoration(int mHorizontalSpace) {
        this.mHorizontalSpace = mHorizontalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = 0;
        outRect.top = 0;
        //获取每个Child的位置
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = 0;
            outRect.right = mHorizontalSpace;
        } else {
            outRect.left = mHorizontalSpace;
            outRect.right = 0;
        }
    }
}
