/*
 * Binds Good search results in layout_store_search_item. Each row shows the name, station name,
 * price with a yuan sign, unit after a slash, and a cover loaded without disk caching; layout_jf
 * is shown only for item type 0.
 */
package com.brivolix.yizhan.store.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.store.bean.Good;

import java.util.List;

public class StoreSearchAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {

    public StoreSearchAdapter(List<Good> data) {
        super(R.layout.layout_store_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Good item) {

        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_station_name,item.getStationName());
        // Unlike the other item adapters, the price is joined by plain string concatenation with
        // no zero trimming, so its text is whatever the price's toString returns.
        helper.setText(R.id.tv_price,"¥ "+item.getPrice());
        helper.setText(R.id.tv_unit,"/"+item.getUnitStr());


        // DiskCacheStrategy.NONE keeps search covers out of Glide's disk cache. The dm image is
        // shown when loading fails, and no placeholder is set.
        RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(helper.itemView.getContext()).load(item.getCover()).apply(requestOptions.error(R.mipmap.dm))
                .into((ImageView) helper.getView(R.id.iv_cover));

        //金币商城的购买疆方式
        helper.setVisible(R.id.layout_jf,item.getItemType().longValue() == 0);

    }
}
