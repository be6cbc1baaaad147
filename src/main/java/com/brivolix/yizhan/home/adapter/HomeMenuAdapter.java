/*
 * Binds each AppChannelSetting to a home menu cell, loading the channel icon into the image view
 * and setting the channel name as its label.
 */
package com.brivolix.yizhan.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.home.data.bean.AppChannelSetting;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<AppChannelSetting, BaseViewHolder> {
    public HomeMenuAdapter(List<AppChannelSetting> data) {
        super(R.layout.layout_home_menu_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppChannelSetting item) {
        Glide.with(helper.itemView.getContext())
                .load(item.getChannelIcon())
                .into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, item.getChannelName());
    }
}
