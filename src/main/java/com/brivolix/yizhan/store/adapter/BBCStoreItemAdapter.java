/*
 * Binds each GoodsSubject row in layout_bbc_good_item. The cover is loaded as a bitmap into a
 * StoreTransformation target that wraps the cover view, and the name and price strings are shown
 * exactly as the item returns them.
 */
package com.brivolix.yizhan.store.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.store.bean.GoodsSubject;
import com.brivolix.yizhan.ui.control.StoreTransformation;

import java.util.List;

public class BBCStoreItemAdapter extends BaseQuickAdapter<GoodsSubject, BaseViewHolder> {

    public BBCStoreItemAdapter(List<GoodsSubject> data) {
        super(R.layout.layout_bbc_good_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSubject item) {

        ImageView iv_cover = helper.getView(R.id.iv_cover);
        // The same blank_good image is the placeholder while loading and the error image on
        // failure. asBitmap makes Glide decode a Bitmap for the StoreTransformation target instead
        // of a Drawable.
        Glide.with(helper.itemView.getContext()).setDefaultRequestOptions(new RequestOptions()
                .error(R.mipmap.blank_good)
                .placeholder(R.mipmap.blank_good))
                .asBitmap()
                .load(item.getGoodsImageUrl()).into(new StoreTransformation(iv_cover));

        helper.setText(R.id.tv_good_name, item.getGoodsName());
        helper.setText(R.id.tv_price,item.getGoodsPrice());


    }
}
