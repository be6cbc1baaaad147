/*
 * Keeps one shared unread count and mirrors it as a red dot overlay on each registered ImageView.
 * The singleton registers with EventBus when it is created, receives UnReadEvent on the main
 * thread, stores the count and re-shows every badge. addBadge creates one DotDrawable per view and
 * keeps it sized to the view through a layout listener. removeBadge and onDestroy take the dots
 * off the overlays. onDestroy also unregisters and clears the instance, so the next getInstance
 * builds and registers a new one.
 */
package com.brivolix.yizhan.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.brivolix.yizhan.event.UnReadEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.WeakHashMap;
import java.util.Map;

/**
 * Red dot on the message icons while there are unread messages. The count comes with the
 * UnReadEvent that HomeFragment posts after asking the server; every icon handed to addBadge
 * follows it until removeBadge (icons are held weakly).
 */
public class UnReadMessageManager {

    private static UnReadMessageManager instance;

    /**
     * The weak keys let a discarded view be collected without a call to removeBadge. Each value is
     * the dot drawn on that view's overlay.
     */
    private final Map<ImageView, Drawable> mBadges = new WeakHashMap<>();
    /**
     * The last count received. A count of zero or less hides every dot.
     */
    private int mCount;

    public static UnReadMessageManager getInstance() {
        if (instance == null) {
            synchronized (UnReadMessageManager.class) {
                if (instance == null) {
                    instance = new UnReadMessageManager();
                }
            }
        }
        return instance;
    }

    private UnReadMessageManager() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnReadEvent event) {
        mCount = event.count;
        for (Map.Entry<ImageView, Drawable> entry : mBadges.entrySet()) {
            showBadge(entry.getKey(), entry.getValue());
        }
    }

    public void addBadge(ImageView imageView) {
        // A view that is already tracked is skipped, so it never gets a second dot or a second
        // layout listener.
        if (imageView == null || mBadges.containsKey(imageView)) {
            return;
        }
        Drawable dot = new DotDrawable();
        mBadges.put(imageView, dot);
        // Keeps the dot's bounds equal to the view's size after every layout, because the dot is
        // drawn at the top-right corner of its bounds.
        imageView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                dot.setBounds(0, 0, right - left, bottom - top));
        // Before the first layout, width and height are 0, so the bounds stay empty until the
        // listener fires.
        dot.setBounds(0, 0, imageView.getWidth(), imageView.getHeight());
        showBadge(imageView, dot);
    }

    public void removeBadge(ImageView imageView) {
        Drawable dot = mBadges.remove(imageView);
        if (dot != null) {
            imageView.getOverlay().remove(dot);
        }
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        for (Map.Entry<ImageView, Drawable> entry : mBadges.entrySet()) {
            entry.getKey().getOverlay().remove(entry.getValue());
        }
        mBadges.clear();
        instance = null;
    }

    private void showBadge(ImageView imageView, Drawable dot) {
        // Removing the dot and then re-adding it makes the overlay follow the current count: the
        // dot stays only while mCount > 0.
        imageView.getOverlay().remove(dot);
        if (mCount > 0) {
            imageView.getOverlay().add(dot);
        }
    }

    //右上角的红点
    private static class DotDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float mRadius = SizeUtils.dp2px(4);

        DotDrawable() {
            mPaint.setColor(Color.RED);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            // Draws a circle of radius 4dp that touches the top and right edges of the bounds. For
            // example, bounds 96px wide with a radius of 8px put the center at (88, 8).
            canvas.drawCircle(bounds.right - mRadius, bounds.top + mRadius, mRadius, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
