/*
 * Binds MallChannel entries in layout_home_menu_item, loading each channel icon into iv_icon with
 * Glide and showing the channel name.
 */
package com.brivolix.yizhan.store.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.store.bean.MallChannel;

import java.util.List;

public class StoreChannelItemAdapter extends BaseQuickAdapter<MallChannel, BaseViewHolder> {

    public StoreChannelItemAdapter(List<MallChannel> data) {
        super(R.layout.layout_home_menu_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallChannel item) {
        // No placeholder or error image is set for the icon load.
        Glide.with(helper.itemView.getContext()).load(item.getChannelIcon()).into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.getChannelName());
    }
}
