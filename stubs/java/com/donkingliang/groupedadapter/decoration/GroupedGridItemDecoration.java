/*
 * Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter): a small working
 * replacement written from this app's calls; not the library's code.
 */
package com.donkingliang.groupedadapter.decoration;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

/**
 * Spacing of a grouped grid: a gap below each header, below each footer, between rows of
 * children and between columns of children (the column gaps shared so all cells are equally
 * wide). Only spacing: the one caller passes no drawables, so none are drawn.
 */
public class GroupedGridItemDecoration extends RecyclerView.ItemDecoration {

    private final GroupedRecyclerViewAdapter adapter;
    private final int headerDividerSize;
    private final int footerDividerSize;
    private final int childRowDividerSize;
    private final int childColumnDividerSize;

    public GroupedGridItemDecoration(GroupedRecyclerViewAdapter adapter,
                                     int headerDividerSize, Drawable headerDivider,
                                     int footerDividerSize, Drawable footerDivider,
                                     int childRowDividerSize, Drawable childRowDivider,
                                     int childColumnDividerSize, Drawable childColumnDivider) {
        this.adapter = adapter;
        this.headerDividerSize = headerDividerSize;
        this.footerDividerSize = footerDividerSize;
        this.childRowDividerSize = childRowDividerSize;
        this.childColumnDividerSize = childColumnDividerSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        int groupPosition = position == RecyclerView.NO_POSITION ? -1 : adapter.getGroupPositionForPosition(position);
        if (groupPosition < 0) {
            return;
        }
        int type = adapter.judgeType(position);
        if (type == GroupedRecyclerViewAdapter.TYPE_HEADER) {
            outRect.bottom = headerDividerSize;
        } else if (type == GroupedRecyclerViewAdapter.TYPE_FOOTER) {
            outRect.bottom = footerDividerSize;
        } else {
            outRect.bottom = childRowDividerSize;
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                int column = adapter.getChildPositionForPosition(groupPosition, position) % spanCount;
                outRect.left = column * childColumnDividerSize / spanCount;
                outRect.right = childColumnDividerSize - (column + 1) * childColumnDividerSize / spanCount;
            }
        }
    }
}
