/*
 * Binds each BBCGoodsItem to the shared layout_mall_item row. It shows the cover, the name and a
 * price with a "¥ " prefix, and hides the station and unit views, which this item type does not
 * fill.
 */
package com.brivolix.yizhan.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.home.data.bean.BBCGoodsItem;

import java.util.List;

public class BBCRecommendGoodItemAdapter extends BaseQuickAdapter<BBCGoodsItem, BaseViewHolder> {
    public BBCRecommendGoodItemAdapter(List<BBCGoodsItem> data) {
        super(R.layout.layout_mall_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BBCGoodsItem item) {
        Glide.with(helper.itemView.getContext())
                .load(item.getGoods_image_url())
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_name, item.getGoods_name());
        // The station and unit views are hidden on every bind because this layout also serves
        // GoodItemAdapter, which fills them in.
        helper.setVisible(R.id.tv_station_name,false);
        helper.setText(R.id.tv_price,"¥ "+ item.getGoods_price());
        helper.setVisible(R.id.tv_unit,false);
    }
}
