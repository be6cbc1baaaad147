/*
 * Binds each YzEquip to a row of layout_equip_item, showing a cover image, name, store name, a
 * price or purchased label, and an optional corner badge. BaseQuickAdapter calls convert with each
 * row's holder and item.
 */
package com.brivolix.yizhan.equip.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.equip.bean.YzEquip;

import java.util.List;

public class EquipItemAdapter extends BaseQuickAdapter<YzEquip, BaseViewHolder> {
    public EquipItemAdapter(@Nullable List<YzEquip> data) {
        super(R.layout.layout_equip_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YzEquip item) {
        Glide.with(helper.itemView.getContext()).load(item.getImageUrl()).into((ImageView)helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_name,item.getGoodName());
        helper.setText(R.id.tv_station_name,item.getStoreName());
        // Comparing with Integer.valueOf(1).equals avoids unboxing, so a null hasBuy falls through
        // to the price branch instead of throwing. Only the value 1 shows the purchased label.
        if (Integer.valueOf(1).equals(item.getHasBuy()) ){
            helper.setText(R.id.tv_price,"已购买");
        }else {
            helper.setText(R.id.tv_price,"¥ "+item.getPrice());
        }
        // A recycled row may still hold the previous item's badge. The empty branch therefore
        // cancels Glide's pending load for that view and removes its drawable.
        if (!StringUtils.isEmpty(item.getCornerImage())){
            Glide.with(helper.itemView.getContext()).load(item.getCornerImage()).into((ImageView)helper.getView(R.id.iv_corner));
        }else {
            Glide.with(helper.itemView.getContext()).clear((ImageView) helper.getView(R.id.iv_corner));
            ((ImageView)helper.getView(R.id.iv_corner)).setImageDrawable(null);
        }


    }
}
