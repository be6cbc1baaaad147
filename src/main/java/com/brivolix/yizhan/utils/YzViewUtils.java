/*
 * Sizes an XBanner from its width and wires image loading and click handling for MallBanner items.
 * setBannerSize waits for a layout pass so the width is known, sets the height to width times
 * ratio, then stops listening so it runs once. initBannerView combines that sizing with Glide
 * loading, which always center-crops and optionally rounds corners by 12 dp, and sends taps to
 * AppModuleUtils.openBannerTarget. Banner items must be MallBanner objects and item views must be
 * ImageViews, or the casts throw.
 */
package com.brivolix.yizhan.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.brivolix.yizhan.home.data.bean.MallBanner;
import com.stx.xhb.androidx.XBanner;

public class YzViewUtils {

    /**
     * 动态设置banner的大小
     */
    public static void setBannerSize(final XBanner xBannerView, final float ratio) {
        // The width is only known after layout, so the sizing waits for a global layout callback
        // instead of reading getWidth() at once.
        xBannerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = xBannerView.getLayoutParams();
                int width = xBannerView.getWidth();
                layoutParams.width = width;
                // For example, a width of 1080 px and a ratio of 0.5 give a height of 540 px.
                layoutParams.height = (int) (width * ratio);
                xBannerView.setLayoutParams(layoutParams);
                // Removing the listener keeps the layout triggered by setLayoutParams from
                // resizing the banner again on every pass.
                xBannerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    /**
     * 初始化广告栏
     */
    public static void initBannerView(final Context context, XBanner xbanner, boolean circleBg, float ratio) {

        //XBanner自适应高度
        YzViewUtils.setBannerSize(xbanner, ratio);
        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner xBannerView, Object item, View view, int position) {

                // circleBg adds 12 dp rounded corners after the center crop; otherwise the image
                // is only center-cropped.
                if (circleBg) {
                    Glide.with(context).load(((MallBanner) item).getImg()).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(12)))).into(((ImageView) view));
                } else {
                    Glide.with(context).load(((MallBanner) item).getImg()).apply(new RequestOptions().transforms(new CenterCrop())).into((ImageView) view);
                }

            }
        });
        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner xBannerView, Object item, View view, int position) {
                // The tapped banner's own data decides where the app navigates.
                AppModuleUtils.openBannerTarget(context, ((MallBanner) item));
            }
        });
    }

}
