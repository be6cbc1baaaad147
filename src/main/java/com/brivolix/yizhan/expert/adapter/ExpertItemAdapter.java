/*
 * Fills each expert row with the expert's name, an introduction prefixed with a label, a
 * certification title shortened by StringUtils.limitForEllipsis, and an avatar loaded by Glide.
 */
package com.brivolix.yizhan.expert.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.utils.StringUtils;

import java.util.List;

/**
 * 类描述： 专家 - 专家内容类目
 */
public class ExpertItemAdapter extends BaseQuickAdapter<Expert, BaseViewHolder> {

    public ExpertItemAdapter(List<Expert> data) {
        super(R.layout.layout_expert_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Expert item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        helper.setText(R.id.tv_author, item.getUserName());
        helper.setText(R.id.tv_introduction, "简介："+item.getIntroduction());
        // The 6 is the length limit handed to limitForEllipsis, and longer titles are shortened by
        // that helper.
        helper.setText(R.id.tv_attestation, StringUtils.limitForEllipsis(item.getAttestationTitle(),6));
        // Disk caching is turned off, so the avatar is fetched again whenever it is not in Glide's
        // memory cache, and a failed load shows the cover placeholder.
        Glide.with(helper.itemView.getContext())
                .load(item.getAvatar())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.cover))
                .into(iv_cover);
    }
}
