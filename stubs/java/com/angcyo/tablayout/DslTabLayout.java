/*
 * Stand-in for DslTabLayout (com.angcyo.tablayout): a small working replacement written from
 * this app's calls; not the library's code.
 */
package com.angcyo.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.angcyo.tablayout.delegate.ViewPager1Delegate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A strip whose children are the tabs (horizontal unless android:orientation says vertical).
 * The first tab added is selected; a click selects a tab. A selection first asks the config's
 * onSelectItemView (which may cancel it), then marks the tab selected (View.setSelected), draws
 * an indicator under it, scrolls it into view and turns an installed ViewPager to its page.
 * Tabs that fit are given equal widths; tabs that do not fit scroll with a drag.
 */
public class DslTabLayout extends LinearLayout {

    private final DslTabLayoutConfig tabConfig = new DslTabLayoutConfig();
    private final Paint indicatorPaint = new Paint();
    private final int indicatorSize;
    private final int touchSlop;
    private ViewPager1Delegate viewPagerDelegate;
    private View selectedView;

    private float lastTouch;
    private boolean pendingScroll;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // The indicator here is a fixed 2dp bar in the theme's accent colour, or dark grey; the
        // library styles its indicator through tab_indicator_* attributes such as
        // tab_indicator_color and tab_indicator_height.
        indicatorSize = Math.round(2 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedValue value = new TypedValue();
        boolean hasAccent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
        indicatorPaint.setColor(hasAccent ? value.data : Color.DKGRAY);
    }

    public void configTabLayoutConfig(Function1<? super DslTabLayoutConfig, Unit> config) {
        config.invoke(tabConfig);
    }

    public void setupViewPager(ViewPager1Delegate delegate) {
        viewPagerDelegate = delegate;
    }

    /** Index of the selected tab: -1 only while there are no tabs. */
    public int getCurrentItemIndex() {
        int index = indexOfChild(selectedView);
        if (index < 0 && getChildCount() > 0) {
            select(getChildAt(0));
            index = 0;
        }
        return index;
    }

    /**
     * Selects tab index. With notify the config's onSelectItemView is asked first (with
     * fromUser); it runs before getCurrentItemIndex changes and may cancel by returning true.
     */
    public void setCurrentItem(int index, boolean notify, boolean fromUser) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        View tab = getChildAt(index);
        if (notify && tabConfig.dispatchSelect(tab, index, fromUser)) {
            return;
        }
        select(tab);
        scrollIntoView(tab);
        if (viewPagerDelegate != null) {
            viewPagerDelegate.onSetCurrentItem(index);
        }
    }

    private void select(View tab) {
        selectedView = tab;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(child == tab);
        }
        invalidate();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(indexOfChild(v), true, true);
            }
        });
        if (indexOfChild(selectedView) < 0) {
            select(child);
        } else {
            child.setSelected(false);
        }
    }

    private boolean horizontal() {
        return getOrientation() == HORIZONTAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (horizontal()) {
            super.onMeasure(unspecified, heightMeasureSpec);
            int content = getMeasuredWidth();
            int width = resolveSize(content, widthMeasureSpec);
            int height = getMeasuredHeight();
            int count = getChildCount();
            if (content < width && count > 0) {
                int inner = width - getPaddingLeft() - getPaddingRight();
                int childHeight = MeasureSpec.makeMeasureSpec(
                        Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
                for (int i = 0; i < count; i++) {
                    int share = inner / count + (i < inner % count ? 1 : 0);
                    getChildAt(i).measure(MeasureSpec.makeMeasureSpec(share, MeasureSpec.EXACTLY), childHeight);
                }
            }
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, unspecified);
            setMeasuredDimension(getMeasuredWidth(), resolveSize(getMeasuredHeight(), heightMeasureSpec));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = selectedView;
        if (tab != null && indexOfChild(tab) >= 0) {
            if (horizontal()) {
                canvas.drawRect(tab.getLeft(), tab.getBottom() - indicatorSize, tab.getRight(), tab.getBottom(), indicatorPaint);
            } else {
                canvas.drawRect(tab.getLeft(), tab.getTop(), tab.getLeft() + indicatorSize, tab.getBottom(), indicatorPaint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollBy0(0);
        if (pendingScroll && selectedView != null && indexOfChild(selectedView) >= 0) {
            pendingScroll = false;
            scrollIntoView(selectedView);
        }
    }

    private int maxScroll() {
        int count = getChildCount();
        if (count == 0) {
            return 0;
        }
        View last = getChildAt(count - 1);
        return horizontal()
                ? last.getRight() + getPaddingRight() - getWidth()
                : last.getBottom() + getPaddingBottom() - getHeight();
    }

    private void scrollBy0(float delta) {
        int current = horizontal() ? getScrollX() : getScrollY();
        int target = Math.max(0, Math.min(Math.max(0, maxScroll()), Math.round(current + delta)));
        if (horizontal()) {
            scrollTo(target, 0);
        } else {
            scrollTo(0, target);
        }
    }

    /**
     * Scrolling to a selected tab jumps at once; the library animates it.
     */
    private void scrollIntoView(View tab) {
        int start = horizontal() ? tab.getLeft() : tab.getTop();
        int end = horizontal() ? tab.getRight() : tab.getBottom();
        int size = horizontal() ? getWidth() : getHeight();
        int current = horizontal() ? getScrollX() : getScrollY();
        if (size == 0) {
            pendingScroll = true;
        } else if (start < current) {
            scrollBy0(start - current);
        } else if (end > current + size) {
            scrollBy0(end - current - size);
        }
    }

    private float touchPosition(MotionEvent ev) {
        return horizontal() ? ev.getX() : ev.getY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (maxScroll() <= 0) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = touchPosition(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(touchPosition(ev) - lastTouch) > touchSlop) {
            lastTouch = touchPosition(ev);
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    /**
     * A drag moves the strip only while the finger moves and stops when it lifts; the library also
     * flings with a scroller.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (maxScroll() <= 0) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float position = touchPosition(ev);
            scrollBy0(lastTouch - position);
            lastTouch = position;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouch = touchPosition(ev);
        }
        return true;
    }
}
