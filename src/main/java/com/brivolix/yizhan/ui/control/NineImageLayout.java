/*
 * Lays out up to nine child views in a grid of square cells whose size comes from a total width,
 * either set by setWidth or taken from the parent. setAdapter builds the cells and wires their
 * taps. onMeasure sizes every cell, or the single image by the size setSingleImage worked out, and
 * sums the rows into the view's height. onLayout then places each child by its index and its
 * measured size. Cells are always a third of the width less two gaps, even in the 2x2 case for
 * four images.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 九宫格图片：最多九张，每行三张；四张时排成两行两张。只有一张时，
 * setSingleImage 按图片的宽高比设置这一格的大小。格子由 NineImageAdapter 创建和绑定。
 */
public class NineImageLayout extends ViewGroup {

    // 最多显示的图片数
    private static final int MAX_COUNT = 9;
    // 格子间距 px
    private final int mSpacing = SizeUtils.dp2px(4);
    // 九宫格总宽度 px，0 表示使用父布局给的宽度
    private int mWidth;
    // 单张图片的显示大小，0 表示还不知道图片大小
    private int mSingleWidth;
    /**
     * Both stay 0 until setSingleImage succeeds; onMeasure then uses the plain cell size instead.
     */
    private int mSingleHeight;

    private NineImageAdapter mAdapter;

    public NineImageLayout(Context context) {
        this(context, null);
    }

    public NineImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置九宫格的总宽度，格子大小由它算出。
     */
    public void setWidth(int width) {
        mWidth = width;
        requestLayout();
    }

    /**
     * Rebuilds every cell from the adapter: createView, bindView, then a tap calls OnItemClick
     * with the cell's position.
     */
    public void setAdapter(NineImageAdapter adapter) {
        // Resetting the single size keeps one image's size from leaking into the next adapter's
        // layout.
        mAdapter = adapter;
        mSingleWidth = 0;
        mSingleHeight = 0;
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Items past the ninth are never created.
        int count = Math.min(adapter.getItemCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int position = i;
            View view = adapter.createView(inflater, this, position);
            addView(view);
            adapter.bindView(view, position);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at tap time, so the callback goes to whichever adapter is
                    // current.
                    mAdapter.OnItemClick(position, v);
                }
            });
        }
    }

    /**
     * 单张图片按原图宽高比显示：长边为九宫格宽度的 2/3。例如宽 930 时，
     * 1200x800 的图显示为 620x413，800x1200 的图显示为 413x620。
     */
    public void setSingleImage(int width, int height, ImageView imageView) {
        // A zero or negative size would divide by zero below, so the call is ignored and the old
        // size stays.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Before the first measure pass, with no setWidth, this is 0; the sizes then become 0 and
        // onMeasure falls back to the cell size.
        int maxSize = getTotalWidth() * 2 / 3;
        if (width >= height) {
            mSingleWidth = maxSize;
            mSingleHeight = maxSize * height / width;
        } else {
            mSingleHeight = maxSize;
            mSingleWidth = maxSize * width / height;
        }
        requestLayout();
    }

    private int getTotalWidth() {
        return mWidth > 0 ? mWidth : getMeasuredWidth();
    }

    private int getColumnCount(int count) {
        return count == 4 ? 2 : 3;
    }

    private int getCellSize() {
        // Three cells and two gaps fill the width: with 930 px and 12 px gaps, each cell is (930 -
        // 24) / 3 = 302.
        return (getTotalWidth() - mSpacing * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mWidth > 0 ? mWidth : MeasureSpec.getSize(widthMeasureSpec);
        // Storing the width first lets getCellSize read it through getMeasuredWidth during this
        // same pass.
        setMeasuredDimension(width, 0);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int cellSize = getCellSize();
        int height;
        if (count == 1) {
            int childWidth = mSingleWidth > 0 ? mSingleWidth : cellSize;
            int childHeight = mSingleHeight > 0 ? mSingleHeight : cellSize;
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            height = childHeight;
        } else {
            int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            int columns = getColumnCount(count);
            // Rounds up: five images in three columns need (5 + 2) / 3 = 2 rows, so with 302 px
            // cells and 12 px gaps the height is 2 * 302 + 12 = 616.
            int rows = (count + columns - 1) / columns;
            height = rows * cellSize + (rows - 1) * mSpacing;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // With one child the index is 0, so the single image sits at the top left whatever the
        // column count.
        int columns = getColumnCount(count);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Uses each child's own measured size, so the positions match what onMeasure set.
            int left = (i % columns) * (child.getMeasuredWidth() + mSpacing);
            int top = (i / columns) * (child.getMeasuredHeight() + mSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
