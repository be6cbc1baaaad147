/*
 * A Glide target that sets the bitmap into its ImageView and then changes the view's layout height
 * so that the image keeps its aspect ratio at the view's current width.
 */
package com.brivolix.yizhan.ui.control;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 商品封面：图片宽度铺满 ImageView，高度按图片宽高比重新设置，用于瀑布流的商品列表。
 */
public class StoreTransformation extends ImageViewTarget<Bitmap> {

    public StoreTransformation(ImageView target) {
        super(target);
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        // null 是加载开始或清除时的空图，占位图的大小不变
        if (resource == null) {
            return;
        }
        // Before the view is laid out its width is 0, so nothing can be scaled and the height is
        // left as it is.
        int viewWidth = view.getWidth();
        if (viewWidth == 0 || resource.getWidth() == 0) {
            return;
        }
        // 例如宽 500 的 ImageView 装 400x600 的图，高度为 750
        float scale = (float) viewWidth / resource.getWidth();
        // The layout params are changed in place and set again, which makes the view lay itself
        // out anew with the new height.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = Math.round(resource.getHeight() * scale);
        view.setLayoutParams(params);
    }
}
