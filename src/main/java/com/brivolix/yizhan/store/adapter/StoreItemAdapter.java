/*
 * Binds Good items for the two-column grid pages of the classify screen. The cover is loaded as a
 * bitmap into a StoreTransformation target, the name and a trimmed price are shown, and the
 * layout_jf block is toggled by item type.
 */
package com.brivolix.yizhan.store.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.store.bean.Good;
import com.brivolix.yizhan.ui.control.StoreTransformation;

import java.util.List;

public class StoreItemAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {

    public StoreItemAdapter(List<Good> data) {
        super(R.layout.layout_good_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Good item) {

        ImageView iv_cover = helper.getView(R.id.iv_cover);
        Glide.with(helper.itemView.getContext()).setDefaultRequestOptions(new RequestOptions()
                .error(R.mipmap.blank_good)
                .placeholder(R.mipmap.blank_good))
                .asBitmap()
                .load(item.getCover()).into(new StoreTransformation(iv_cover));

        helper.setText(R.id.tv_good_name, item.getName());
        // The price is written without a currency sign, and trailing zeros are trimmed, so 9.90
        // shows as "9.9".
        helper.setText(R.id.tv_price,item.getPrice().stripTrailingZeros().toPlainString());

        //金币商城的购买疆方式
        helper.setVisible(R.id.layout_jf,item.getItemType().longValue() == 0);

    }
}
