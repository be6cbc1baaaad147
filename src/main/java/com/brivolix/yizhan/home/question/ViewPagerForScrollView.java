/*
 * A ViewPager whose measured height follows the page view at the selected index, plus a switch
 * that turns off swipe paging. setChildrenViews supplies the page views. The page-change listener
 * records the selected index in current and requests a new layout, and onMeasure then re-measures
 * that page and sizes the pager through measureHeight.
 */
package com.brivolix.yizhan.home.question;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerForScrollView extends ViewPager {

    /**
     * Must hold a view for every page index the pager can select, since onMeasure indexes it with
     * current.
     */
    private List<View> mChildrenViews = new ArrayList<>();
    private int height = 0;
    private boolean scrollable = true;
    private int current;


    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Requesting layout on each selection makes onMeasure run again, so the height
                // follows the new page.
                current = position;
                requestLayout();
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no views set, the size computed by super.onMeasure is kept unchanged.
        if (mChildrenViews != null && mChildrenViews.size() > 0) {
            View child = mChildrenViews.get(current);
            if (child != null) {
                child.measure(widthMeasureSpec - getPaddingLeft() * 2, heightMeasureSpec);
            }
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = measureHeight(heightMeasureSpec, child);
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    private int measureHeight(int measureSpec, View child) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // EXACTLY keeps the parent's size, and AT_MOST caps the page height: a 900px page under an
        // AT_MOST 600 spec gives 600. UNSPECIFIED uses the page height as is, and a missing page
        // yields 0.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            int childHeight = child != null ? child.getMeasuredHeight() : 0;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(childHeight, specSize);
            } else {
                result = childHeight;
            }
        }
        return result;
    }

    public void setChildrenViews(List<View> childrenViews) {
        mChildrenViews = childrenViews;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is off, every touch is reported as consumed without reaching the
        // ViewPager, so swipes do not change pages.
        if (scrollable) {
            return super.onTouchEvent(ev);
        }
        return true;
    }

    /*
     * 返回是否可以滑动
     */
    public boolean isScrollable() {
        return scrollable;
    }

    /*
     * 设置是否可以滑动。
     * 默认是true
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

}
