/*
 * Binds each expert category to a list row: the category name goes into the text view, and its
 * image address is passed through UrlUtil.coverUrl, loaded by Glide and cropped to a circle.
 */
package com.brivolix.yizhan.expert.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.expert.bean.ExpertClassify;
import com.brivolix.yizhan.utils.UrlUtil;

import java.util.List;

/**
 * 类描述： 专家 - 专家头部类目
 */
public class ExpertHeaderAdapter extends BaseQuickAdapter<ExpertClassify, BaseViewHolder> {

    public ExpertHeaderAdapter(List<ExpertClassify> data) {
        super(R.layout.layout_expert_header_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertClassify item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // The stored image path is converted with UrlUtil.coverUrl before loading, and no error
        // placeholder is set here, unlike the other adapters.
        Glide.with(helper.itemView.getContext())
                .load(UrlUtil.coverUrl(item.getImageUrl()))
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_icon);
    }
}
