/*
 * Draws dividers for a grouped RecyclerView built on GroupedRecyclerViewAdapter under a
 * LinearLayoutManager. The size and Drawable overrides decide which items get a divider. Headers
 * get none, footers get a 5 dp size with no drawable, and even-positioned children get a 1 px line
 * when their group has more than one child. onDraw walks the visible children, resolves each one's
 * group and child position, and asks the private type helpers for its drawable and size. In
 * vertical lists it paints a white strip and then the line inset 10 dp from each side.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.decoration.AbsGroupedLinearItemDecoration;
import com.brivolix.yizhan.R;

public class SearchLinearItemDecoration extends AbsGroupedLinearItemDecoration {

    private final Rect mBounds = new Rect();

    private Context mContext;

    public SearchLinearItemDecoration(Context context,GroupedRecyclerViewAdapter adapter) {
        super(adapter);
        mContext=context;
    }

    @Override
    public int getHeaderDividerSize(int i) {
        return 0;
    }

    @Override
    public Drawable getHeaderDivider(int i) {
        return null;
    }

    @Override
    public int getChildDividerSize(int i, int i1) {
        // For example, a group with three children gives 1 px to children 0 and 2 and 0 to child
        // 1. A group with a single child gives 0.
        if(i1%2==0&&mAdapter.getChildrenCount(i)>1){
            return 1;
        }
        return 0;
    }

    @Override
    public Drawable getChildDivider(int i, int i1) {
        if(i1%2==0){
            // These bounds are overwritten in onDraw before the drawable is drawn, so only the
            // drawable's appearance matters here.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.search_divider_line);
            drawable.setBounds(SizeUtils.dp2px(20),0,SizeUtils.dp2px(100),1);
            return drawable;
        }
        return null;
    }

    @Override
    public int getFooterDividerSize(int i) {
        // getFooterDivider returns null, so onDraw skips footers and paints nothing into this
        // size.
        return SizeUtils.dp2px(5);
    }

    @Override
    public Drawable getFooterDivider(int i) {
        return null;
    }

    /**
     * save and restore bracket the padding clip, so the clip does not leak into later drawing on
     * the canvas.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int orientation; // 布局的方向
        // 只有设置了LinearLayoutManager才处理
        if (checkLayoutManager(parent)) {
            c.save();
            if (parent.getClipToPadding()) {
                c.clipRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                        parent.getWidth() - parent.getPaddingRight(),
                        parent.getHeight() - parent.getPaddingBottom());
            }

            // 获取布局的方向
            orientation = ((LinearLayoutManager) parent.getLayoutManager()).getOrientation();

            // 绘制装饰条
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) { // 遍历可见的子视图
                View child = parent.getChildAt(i);
                // The adapter position is mapped to the item's type, its group, and its index
                // within that group. The size and drawable lookups are keyed by these values.
                int position = parent.getChildAdapterPosition(child);
                int viewType = mAdapter.judgeType(position);
                int groupPosition = mAdapter.getGroupPositionForPosition(position);
                int childPosition = mAdapter.getChildPositionForPosition(groupPosition, position);

                Drawable decoration = getDividerForType(viewType,
                        groupPosition, childPosition, orientation);
                // Headers, footers and odd-positioned children return null here and get no drawing
                // at all.
                if (decoration == null) {
                    continue;
                }

                // 获取子视图含装饰与外边距的边界
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                int decorationSize = getDividerSizeForType(viewType,
                        groupPosition, childPosition, orientation);

                if (orientation == LinearLayoutManager.VERTICAL) {
                    // The divider sits at the bottom edge of the decorated bounds and moves with
                    // the child's translation, so it follows item animations. With a size of 1,
                    // top is simply bottom − 1.
                    int translationY = Math.round(child.getTranslationY());
                    final int bottom = mBounds.bottom + translationY;
                    final int top = bottom - decorationSize;
                    // 先铺白色底，再绘制左右缩进的分隔线
                    Drawable drawable = mContext.getResources().getDrawable(R.color.white);
                    drawable.setBounds(mBounds.left, top, mBounds.right, bottom);
                    drawable.draw(c);

                    decoration.setBounds(mBounds.left+ SizeUtils.dp2px(10),
                            top, mBounds.right-SizeUtils.dp2px(10), bottom);
                    decoration.draw(c);
                } else {
                    int translationX = Math.round(child.getTranslationX());
                    final int right = mBounds.right + translationX;
                    final int left = right - decorationSize;
                    decoration.setBounds(left, mBounds.top, right, mBounds.bottom);
                    decoration.draw(c);
                }
            }
            c.restore();
        }
    }

    /**
     * 获取特定类型的分隔线Drawable。
     */
    private Drawable getDividerForType(int viewType, int groupPosition, int childPosition,
                                       int orientation) {
        // Headers and footers use the overrides above. Children go to the base class's row or
        // column divider depending on orientation. Any other view type gets no divider.
        if (viewType == GroupedRecyclerViewAdapter.TYPE_HEADER) {
            return getHeaderDivider(groupPosition);
        }

        if (viewType == GroupedRecyclerViewAdapter.TYPE_FOOTER) {
            return getFooterDivider(groupPosition);
        }

        if (viewType == GroupedRecyclerViewAdapter.TYPE_CHILD) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                return getChildRowDivider(groupPosition, childPosition);
            } else {
                return getChildColumnDivider(groupPosition, childPosition);
            }
        }
        return null;
    }

    /**
     * 获取特定类型的分隔条大小
     *
     */
    private int getDividerSizeForType(int viewType, int groupPosition, int childPosition,
                                      int orientation) {
        // This mirrors getDividerForType branch for branch, so a drawable and its size always come
        // from the same item type. Unknown types return 0.
        if (viewType == GroupedRecyclerViewAdapter.TYPE_HEADER) {
            return getHeaderDividerSize(groupPosition);
        }

        if (viewType == GroupedRecyclerViewAdapter.TYPE_FOOTER) {
            return getFooterDividerSize(groupPosition);
        }

        if (viewType == GroupedRecyclerViewAdapter.TYPE_CHILD) {
            if (orientation == LinearLayoutManager.VERTICAL) {
                return getChildRowDividerSize(groupPosition, childPosition);
            } else {
                return getChildColumnDividerSize(groupPosition, childPosition);
            }
        }
        return 0;
    }


}
