/*
 * Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter): a small working
 * replacement written from this app's calls; not the library's code.
 */
package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;

/**
 * A RecyclerView adapter over groups: each group is laid out as its header (if hasHeader), its
 * children, then its footer (if hasFooter). Positions are worked out from getGroupCount,
 * getChildrenCount, hasHeader and hasFooter on every call, so after the data changes a
 * notifyDataChanged (or notifyDataSetChanged) is all that is needed. With showEmptyView(true)
 * and no rows, getEmptyView is shown as the single row.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;
    private static final int TYPE_EMPTY = 4;

    /** A RecyclerView view type is kind * KIND_FACTOR + the subclass's own view type. */
    private static final int KIND_FACTOR = 100000;

    protected Context mContext;
    private boolean showEmptyView;
    private OnHeaderClickListener onHeaderClickListener;
    private OnChildClickListener onChildClickListener;

    public interface OnHeaderClickListener {
        void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    /** The flag is accepted as the callers pass it; it changes nothing here. */
    public GroupedRecyclerViewAdapter(Context context, boolean flag) {
        this(context);
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public int getHeaderViewType(int groupPosition) {
        return TYPE_HEADER;
    }

    public int getFooterViewType(int groupPosition) {
        return TYPE_FOOTER;
    }

    public int getChildViewType(int groupPosition, int childPosition) {
        return TYPE_CHILD;
    }

    public View getEmptyView(ViewGroup parent) {
        return new View(parent.getContext());
    }

    public void showEmptyView(boolean show) {
        showEmptyView = show;
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        onHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    /** Rows of a group: header, children and footer. */
    private int countGroupItems(int groupPosition) {
        return (hasHeader(groupPosition) ? 1 : 0) + getChildrenCount(groupPosition)
                + (hasFooter(groupPosition) ? 1 : 0);
    }

    private int countRows() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count += countGroupItems(g);
        }
        return count;
    }

    private boolean isEmptyViewShown() {
        return showEmptyView && countRows() == 0;
    }

    @Override
    public int getItemCount() {
        return isEmptyViewShown() ? 1 : countRows();
    }

    /** TYPE_HEADER, TYPE_FOOTER or TYPE_CHILD for a position, or -1 for none. */
    public int judgeType(int position) {
        int groupPosition = getGroupPositionForPosition(position);
        if (groupPosition < 0) {
            return -1;
        }
        int inGroup = position - getPositionForGroupStart(groupPosition);
        if (hasHeader(groupPosition) && inGroup == 0) {
            return TYPE_HEADER;
        }
        if (hasFooter(groupPosition) && inGroup == countGroupItems(groupPosition) - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    /** The group a position falls in, or -1. */
    public int getGroupPositionForPosition(int position) {
        if (position < 0) {
            return -1;
        }
        int start = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            start += countGroupItems(g);
            if (position < start) {
                return g;
            }
        }
        return -1;
    }

    /** The index within its group of the child at position, or -1 if it is no child. */
    public int getChildPositionForPosition(int groupPosition, int position) {
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return -1;
        }
        int child = position - getPositionForGroupStart(groupPosition) - (hasHeader(groupPosition) ? 1 : 0);
        return child >= 0 && child < getChildrenCount(groupPosition) ? child : -1;
    }

    private int getPositionForGroupStart(int groupPosition) {
        int start = 0;
        for (int g = 0; g < groupPosition; g++) {
            start += countGroupItems(g);
        }
        return start;
    }

    /**
     * RecyclerView sees kind * KIND_FACTOR plus the subclass's own type, so holders report these
     * encoded values; the library returns the subclass's header, footer or child type unchanged.
     */
    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShown()) {
            return TYPE_EMPTY * KIND_FACTOR;
        }
        int type = judgeType(position);
        int groupPosition = getGroupPositionForPosition(position);
        if (type == TYPE_HEADER) {
            return TYPE_HEADER * KIND_FACTOR + getHeaderViewType(groupPosition);
        }
        if (type == TYPE_FOOTER) {
            return TYPE_FOOTER * KIND_FACTOR + getFooterViewType(groupPosition);
        }
        return TYPE_CHILD * KIND_FACTOR
                + getChildViewType(groupPosition, getChildPositionForPosition(groupPosition, position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int kind = Math.round((float) viewType / KIND_FACTOR);
        int ownType = viewType - kind * KIND_FACTOR;
        if (kind == TYPE_EMPTY) {
            return new BaseViewHolder(getEmptyView(parent));
        }
        int layout = kind == TYPE_HEADER ? getHeaderLayout(ownType)
                : kind == TYPE_FOOTER ? getFooterLayout(ownType) : getChildLayout(ownType);
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, int position) {
        if (isEmptyViewShown()) {
            return;
        }
        int type = judgeType(position);
        int groupPosition = getGroupPositionForPosition(position);
        if (type == TYPE_HEADER) {
            if (onHeaderClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int group = getGroupPositionForPosition(holder.getAdapterPosition());
                        if (group >= 0) {
                            onHeaderClickListener.onHeaderClick(GroupedRecyclerViewAdapter.this, holder, group);
                        }
                    }
                });
            }
            onBindHeaderViewHolder(holder, groupPosition);
        } else if (type == TYPE_FOOTER) {
            // Footers get no click listener in this stub, while the library also offers an
            // OnFooterClickListener for them.
            onBindFooterViewHolder(holder, groupPosition);
        } else {
            if (onChildClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        int group = getGroupPositionForPosition(adapterPosition);
                        int child = getChildPositionForPosition(group, adapterPosition);
                        if (child >= 0) {
                            onChildClickListener.onChildClick(GroupedRecyclerViewAdapter.this, holder, group, child);
                        }
                    }
                });
            }
            onBindChildViewHolder(holder, groupPosition, getChildPositionForPosition(groupPosition, position));
        }
    }
}
