/*
 * Glide bitmap transformation that center-crops an image to the requested size, then draws it with
 * rounded corners, optionally leaving chosen corners square. Call setExceptCorner before handing
 * the transform to Glide: the corner flags feed key(), which drives equals, hashCode and the disk
 * cache key, so changing them after use leaves earlier cached results under a key that no longer
 * matches.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圆角变换：先按目标大小居中裁剪，再把四个角画成圆角。
 * setExceptCorner 里为 true 的角保持直角，例如 (false, false, true, true) 只画左上角和右上角圆角。
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * Class-specific prefix of the cache key, so these keys cannot collide with those of other
     * transformations.
     */
    private static final String ID = "com.brivolix.yizhan.ui.control.CornerTransform";

    // 圆角半径 px
    private final float radius;
    /**
     * The flags default to false, so by default all four corners are rounded.
     */
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    /**
     * The context is not kept; the radius is in pixels, so convert from dp before calling.
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * 设置不画圆角的角，true 表示该角保持直角。
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropped first so the rounded rectangle matches the output size; e.g. a 400x300 image
        // requested at 200x200 becomes 200x200 before the corners are drawn.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // Taken from Glide's pool to reuse memory; ARGB_8888 with alpha keeps the cut-away corners
        // transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader paints the cropped image at its own coordinates, so any shape drawn
        // with this paint shows the matching part of the image.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Rounds all four corners first; the blocks below restore the chosen ones.
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        // 不要圆角的角用直角方块盖回去
        if (exceptLeftTop) {
            // A square of side radius at the corner, filled by the same shader with image pixels;
            // e.g. radius 20 covers 0 to 20 on both axes.
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            // Spans width minus radius to width; with width 200 and radius 20 that is 180 to 200.
            canvas.drawRect(width - radius, 0, width, radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, height - radius, radius, height, paint);
        }
        if (exceptRightBottom) {
            canvas.drawRect(width - radius, height - radius, width, height, paint);
        }
        return result;
    }

    /**
     * Combines the class id, radius and four flags; e.g. radius 12 with only the top-left flag set
     * gives ID followed by "12.0truefalsefalsefalse".
     */
    private String key() {
        return ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public boolean equals(Object o) {
        // Two transforms are equal when radius and flags match, so Glide can reuse cached results
        // across separate instances.
        return o instanceof CornerTransform && key().equals(((CornerTransform) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The same key as UTF-8 bytes, so disk cache entries differ per radius and corner set.
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
