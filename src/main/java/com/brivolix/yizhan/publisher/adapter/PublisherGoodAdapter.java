/*
 * Binds each PublisherGoods item into the goods-card layout of a BaseQuickAdapter list. Each card
 * shows a cover image, a name and a price, and its points section is hidden.
 */
package com.brivolix.yizhan.publisher.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.publisher.bean.PublisherGoods;
import com.brivolix.yizhan.ui.control.StoreTransformation;

import java.util.List;

public class PublisherGoodAdapter extends BaseQuickAdapter<PublisherGoods, BaseViewHolder> {
    public PublisherGoodAdapter(List<PublisherGoods> list) {
        super(R.layout.layout_good_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublisherGoods item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // Glide loads the cover as a bitmap and hands it to a StoreTransformation target built on
        // the image view. The blank-good picture shows while the image loads and again if loading
        // fails.
        Glide.with(helper.itemView.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.blank_good)
                        .placeholder(R.mipmap.blank_good))
                .asBitmap()
                .load(item.getGoodsImageUrl())
                .into(new StoreTransformation(imageView));
        helper.setText(R.id.tv_good_name, item.getGoodsName());
        helper.setText(R.id.tv_price, item.getGoodsPrice());
        // The section is hidden on every bind, so a recycled holder never shows it for a publisher
        // goods item.
        helper.setVisible(R.id.layout_jf, false);
    }
}
