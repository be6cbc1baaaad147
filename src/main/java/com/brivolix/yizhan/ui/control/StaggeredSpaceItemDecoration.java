/*
 * Sets spacing around the items of a two-column StaggeredGridLayoutManager. Each item gets the row
 * spacing below it and, except for the first two adapter positions, above it. The horizontal
 * spacing is split by span index so that outer edges and inner gaps come out equal.
 */
package com.brivolix.yizhan.ui.control;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 错列网格布局间距
 */
public class StaggeredSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final String TAG ="GridSpaceItemDecoration";
    // 竖向间距 px
    private int mRowSpacing;
    // 横向间距 px
    private int mColumnSpacing;
    // spanCount
    private int mSpanCount;

    public StaggeredSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing){
        mSpanCount = spanCount;
        mRowSpacing = rowSpacing;
        mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast requires StaggeredGridLayoutManager layout params. The span index reflects the
        // column the item actually occupies, which in a staggered grid can differ from position %
        // spanCount.
        int spanIndex=((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();

        int position = parent.getChildAdapterPosition(view);
        int column =position%mSpanCount;

        outRect.bottom = mRowSpacing;

        // Positions 0 and 1 are treated as the top row and get no top offset. Every later item
        // gets mRowSpacing both above and below.
        if(position==0||position==1){
            outRect.top=0;
        }else{
            outRect.top = mRowSpacing;
        }
        // With a column spacing of 20, span 0 gets left 20 and right 10, and span 1 gets left 10
        // and right 20. This gives 20 at both screen edges and 10 + 10 between the columns.
        if(spanIndex%2==0){
            outRect.left = mColumnSpacing;
            outRect.right = mColumnSpacing/2;
        }else{
            outRect.left = mColumnSpacing/2;
            outRect.right = mColumnSpacing;
        }
    }
}
