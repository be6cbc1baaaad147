/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a small working
 * replacement written from this app's calls; not the library's code.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content child. A drag down while the content is at its top starts a refresh, a drag
 * up while it is at its bottom starts a load-more (each only while enabled); autoRefresh starts a
 * refresh from code. While one runs, its header/footer strip shows over the content until
 * finishRefresh/finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final float pullDistance;

    private View header;
    private View footer;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    private float downY;
    private boolean pullHandled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(ClassicsHeader header) {
        this.header = replaceStrip(this.header, header, Gravity.TOP);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(ClassicsFooter footer) {
        this.footer = replaceStrip(this.footer, footer, Gravity.BOTTOM);
        return this;
    }

    private View replaceStrip(View old, View strip, int gravity) {
        if (old != null) {
            removeView(old);
        }
        strip.setVisibility(GONE);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return strip;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        showStrip(header, true);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // The header is hidden at once, without the animated collapse the library plays.
        refreshing = false;
        showStrip(header, false);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        showStrip(footer, false);
        return this;
    }

    private void showStrip(View strip, boolean show) {
        if (strip != null) {
            strip.setVisibility(show ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pullHandled = false;
        } else if (action == MotionEvent.ACTION_MOVE && !pullHandled && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            View target = scrollTarget();
            // Unlike the library, which pulls the content along with its header and starts the
            // refresh only when the finger is released past the threshold, this stub moves no
            // content and calls onRefresh mid-drag, as soon as the finger is 60 dp below its down
            // point (for example, 180 px at density 3).
            if (dy > pullDistance && enableRefresh && (target == null || !target.canScrollVertically(-1))) {
                pullHandled = true;
                refreshing = true;
                showStrip(header, true);
                if (refreshListener != null) {
                    refreshListener.onRefresh(this);
                }
            } else if (dy < -pullDistance && enableLoadMore && (target == null || !target.canScrollVertically(1))) {
                pullHandled = true;
                loading = true;
                showStrip(footer, true);
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** The scrolling view inside the content child, or the content child itself. */
    private View scrollTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                View scrolling = findScrolling(child);
                return scrolling != null ? scrolling : child;
            }
        }
        return null;
    }

    private static View findScrolling(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrolling(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
