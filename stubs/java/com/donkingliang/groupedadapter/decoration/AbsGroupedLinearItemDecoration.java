/*
 * Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter): a small working
 * replacement written from this app's calls; not the library's code.
 */
package com.donkingliang.groupedadapter.decoration;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

/**
 * Dividers of a grouped list in a LinearLayoutManager: each header, child and footer gets the
 * space its subclass asks for after it (below in a vertical list, to the right in a horizontal
 * one). Subclasses draw the dividers in onDraw.
 */
public abstract class AbsGroupedLinearItemDecoration extends RecyclerView.ItemDecoration {

    protected GroupedRecyclerViewAdapter mAdapter;

    public AbsGroupedLinearItemDecoration(GroupedRecyclerViewAdapter adapter) {
        mAdapter = adapter;
    }

    public abstract int getHeaderDividerSize(int groupPosition);

    public abstract Drawable getHeaderDivider(int groupPosition);

    public abstract int getChildDividerSize(int groupPosition, int childPosition);

    public abstract Drawable getChildDivider(int groupPosition, int childPosition);

    public abstract int getFooterDividerSize(int groupPosition);

    public abstract Drawable getFooterDivider(int groupPosition);

    /** The divider between rows of children (vertical list). */
    public Drawable getChildRowDivider(int groupPosition, int childPosition) {
        return getChildDivider(groupPosition, childPosition);
    }

    /** The divider between columns of children (horizontal list). */
    public Drawable getChildColumnDivider(int groupPosition, int childPosition) {
        return getChildDivider(groupPosition, childPosition);
    }

    public int getChildRowDividerSize(int groupPosition, int childPosition) {
        return getChildDividerSize(groupPosition, childPosition);
    }

    public int getChildColumnDividerSize(int groupPosition, int childPosition) {
        return getChildDividerSize(groupPosition, childPosition);
    }

    protected boolean checkLayoutManager(RecyclerView parent) {
        return parent.getLayoutManager() instanceof LinearLayoutManager;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        if (!checkLayoutManager(parent) || position == RecyclerView.NO_POSITION) {
            return;
        }
        int groupPosition = mAdapter.getGroupPositionForPosition(position);
        if (groupPosition < 0) {
            return;
        }
        boolean vertical = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation()
                == LinearLayoutManager.VERTICAL;
        int type = mAdapter.judgeType(position);
        int size;
        if (type == GroupedRecyclerViewAdapter.TYPE_HEADER) {
            size = getHeaderDividerSize(groupPosition);
        } else if (type == GroupedRecyclerViewAdapter.TYPE_FOOTER) {
            size = getFooterDividerSize(groupPosition);
        } else {
            int childPosition = mAdapter.getChildPositionForPosition(groupPosition, position);
            size = vertical ? getChildRowDividerSize(groupPosition, childPosition)
                    : getChildColumnDividerSize(groupPosition, childPosition);
        }
        if (vertical) {
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }
}
