package com.brivolix.yizhan.ui.control;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格布局间距：列与列之间 columnSpacing，行与行之间 rowSpacing，四周不留边。
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    // spanCount
    private int mSpanCount;
    // 竖向间距 px
    private int mRowSpacing;
    // 横向间距 px
    private int mColumnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        mSpanCount = spanCount;
        mRowSpacing = rowSpacing;
        mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % mSpanCount;

        // Each column gives up the same width: with 3 columns and 15 px, the left offsets are
        // 0, 5, 10 and the right offsets 10, 5, 0, so every gap is 15.
        outRect.left = column * mColumnSpacing / mSpanCount;
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;
        // 第一行之外的每一行上面留 rowSpacing
        if (position >= mSpanCount) {
            outRect.top = mRowSpacing;
        }
    }
}
