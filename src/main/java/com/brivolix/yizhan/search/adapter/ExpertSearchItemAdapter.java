/*
 * Binds each Expert to a search row. The avatar loads with Glide's default options, and the name,
 * attestation title and introduction go through the inherited setHighText. The attestation title
 * first passes through limitForEllipsis with limit 8.
 */
package com.brivolix.yizhan.search.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.ui.views.HighQuickAdapter;
import com.brivolix.yizhan.utils.StringUtils;

import java.util.List;

/**
 * 专家搜索
 */
public class ExpertSearchItemAdapter extends HighQuickAdapter<Expert> {

    public ExpertSearchItemAdapter(List<Expert> data) {
        super(R.layout.layout_expert_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Expert item) {

        ImageView iv = helper.getView(R.id.iv_cover);
        Glide.with(helper.itemView.getContext()).load(item.getAvatar()).into(iv);
        setHighText(helper, R.id.tv_name, item.getUserName());
        setHighText(helper, R.id.tv_attestation, StringUtils.limitForEllipsis(item.getAttestationTitle(), 8));
        setHighText(helper, R.id.tv_introduction, item.getIntroduction());
    }
}
