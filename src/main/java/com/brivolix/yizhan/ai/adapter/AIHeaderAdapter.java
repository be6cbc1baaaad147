/*
 * Binds each course category to a header item showing its name and a circle-cropped icon. The icon
 * URL is built with UrlUtil.coverUrl, and a failed load shows the cover placeholder.
 */
package com.brivolix.yizhan.ai.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.bean.CourseClassify;
import com.brivolix.yizhan.utils.UrlUtil;

import java.util.List;

public class AIHeaderAdapter extends BaseQuickAdapter<CourseClassify,BaseViewHolder> {


    public AIHeaderAdapter(List<CourseClassify> data) {
        super(R.layout.layout_expert_header_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseClassify item) {
        helper.setText(R.id.tv_name,item.getName());
        ImageView imageView = helper.getView(R.id.iv_icon);
        // Disk caching is turned off, so each bind fetches the icon again unless Glide's memory
        // cache still holds it.
        Glide.with(helper.itemView.getContext()).load(UrlUtil.coverUrl(item.getIcon()))
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).circleCrop().error(R.mipmap.cover)).into(imageView);
    }

}
