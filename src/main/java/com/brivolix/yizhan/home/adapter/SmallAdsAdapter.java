/*
 * Binds MallBanner items to a small banner row. The image is sized to the full screen width at a
 * 750:300 aspect ratio and loaded with 4dp rounded corners.
 */
package com.brivolix.yizhan.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.home.data.bean.MallBanner;
import com.brivolix.yizhan.ui.control.CornerTransform;

import java.util.List;

public class SmallAdsAdapter extends BaseQuickAdapter<MallBanner, BaseViewHolder> {
    public SmallAdsAdapter(List<MallBanner> data) {
        super(R.layout.layout_small_banner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallBanner item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        // full screen width, 750:300 aspect ratio
        layoutParams.width = ScreenUtils.getScreenWidth();
        // The multiplication uses ints and the division uses floats. For a 1080px screen that
        // gives 1080 * 300 = 324000, then 324000 / 750 = 432px tall.
        layoutParams.height = (int) (layoutParams.width * 300 / 750f);
        imageView.setLayoutParams(layoutParams);

        // The radius is converted from dp, so the corner rounding looks the same on every screen
        // density.
        CornerTransform transformation = new CornerTransform(helper.itemView.getContext(), SizeUtils.dp2px(4));
        Glide.with(helper.itemView.getContext())
                .load(item.getImg())
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(imageView);

    }
}
