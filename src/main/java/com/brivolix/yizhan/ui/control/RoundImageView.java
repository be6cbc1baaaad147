/*
 * An ImageView that clips its drawing to a rectangle with curved corners. onLayout caches the
 * view's width and height. onDraw builds a path from them and clips the canvas before the normal
 * image drawing runs.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {


    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Before API 18, clipPath is not supported on hardware-accelerated canvases, so the view
        // falls back to software rendering there.
        if (Build.VERSION.SDK_INT < 18) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    float width;
    float height;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is cached here because onDraw reads these fields. Until the first layout both
        // values are 0, so no clipping happens.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //圆角大小
        int r = 50;
        // The radius is a fixed 50 px, not scaled by density. A 40 px-tall view, for example, is
        // drawn unclipped. Each corner is a quadratic curve whose control point is the corner
        // itself, starting and ending 50 px along the two adjacent edges.
        if (width > r && height > r) {
            Path path = new Path();
            path.moveTo(r, 0);
            path.lineTo(width - r, 0);
            path.quadTo(width, 0, width, r);
            path.lineTo(width, height - r);

            path.quadTo(width, height, width - r, height);
            path.lineTo(r, height);


            path.quadTo(0, height, 0, height - r);
            path.lineTo(0, r);

            path.quadTo(0, 0, r, 0);

            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
