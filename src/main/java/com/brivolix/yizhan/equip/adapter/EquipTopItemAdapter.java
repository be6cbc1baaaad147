/*
 * Binds each YzEquipTop to a cover image sized for a two-column layout. The image is loaded with
 * Glide, and its view is then resized through ImageCacheUtils to a width derived from the screen
 * width and a fixed ratio.
 */
package com.brivolix.yizhan.equip.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.equip.bean.YzEquipTop;
import com.brivolix.yizhan.utils.ImageCacheUtils;

import java.util.List;

public class EquipTopItemAdapter extends BaseQuickAdapter<YzEquipTop, BaseViewHolder> {
    public EquipTopItemAdapter(@Nullable List<YzEquipTop> data) {
        super(R.layout.layout_equip_top_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YzEquipTop item) {
        ImageView imageView = (ImageView)helper.getView(R.id.iv_cover);
        Glide.with(helper.itemView.getContext()).load(item.getCoverUrl()).into(imageView);
        // The width is half the screen width minus 10dp. For example, a 1080px screen at density 3
        // gives 540 - 30 = 510px.
        int width= ScreenUtils.getScreenWidth()/2 - SizeUtils.dp2px(10);
        ImageCacheUtils.reRatioImageView(imageView,width,(float) 1.5891472868217054d);
    }
}
