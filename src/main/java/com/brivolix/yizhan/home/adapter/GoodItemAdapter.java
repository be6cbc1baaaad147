/*
 * Binds store Good items to the shared layout_mall_item row: the cover, name, station name, and a
 * price with a "¥ " prefix. A unit suffix is added when the item has one.
 */
package com.brivolix.yizhan.home.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.store.bean.Good;

import java.util.List;

public class GoodItemAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {
    public GoodItemAdapter(List<Good> data) {
        super(R.layout.layout_mall_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Good item) {
        Glide.with(helper.itemView.getContext())
                .load(item.getCover())
                .into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_station_name, item.getStationName());
        helper.setText(R.id.tv_price, "¥ " + item.getPrice());
        // The unit view is set to "" explicitly when there is no unit, so a recycled row does not
        // keep the unit of an earlier item.
        if (!TextUtils.isEmpty(item.getUnitStr())) {
            helper.setText(R.id.tv_unit, " /" + item.getUnitStr());
        } else {
            helper.setText(R.id.tv_unit,"");
        }

    }
}
