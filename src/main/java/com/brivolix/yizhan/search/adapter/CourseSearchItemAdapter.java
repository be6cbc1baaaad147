/*
 * Renders one Course per row in a search result list. It loads the cover and highlights the title
 * and author through the setHighText method inherited from HighQuickAdapter. Charged courses show
 * "¥ " plus the price, all others show "免费", and the creation time is cut to its first ten
 * characters.
 */
package com.brivolix.yizhan.search.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.ui.views.HighQuickAdapter;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.UrlUtil;

import java.util.List;

/**
 * AI教育
 */
public class CourseSearchItemAdapter extends HighQuickAdapter<Course> {

    public CourseSearchItemAdapter(List<Course> data) {
        super(R.layout.layout_course_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {

        ImageView iv = helper.getView(R.id.iv_cover);
        // The cover is center-cropped first and then given 10dp rounded corners.
        Glide.with(helper.itemView.getContext()).load(UrlUtil.coverUrl(item.getCoverUrl()))
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(10))))
                .into(iv);

        setHighText(helper,R.id.tv_title,item.getTitle());
        setHighText(helper,R.id.tv_author,item.getAuthor());

        helper.setText(R.id.tv_study_count, item.getLookCount() + "人学习");
        // A null isCharge counts as free; only a value equal to IS_CHARGE.YES shows the price.
        if (item.getIsCharge() != null && item.getIsCharge().equals(StationConstant.IS_CHARGE.YES)) {
            helper.setText(R.id.tv_price, "¥ " + item.getPrice());
        } else {
            helper.setText(R.id.tv_price, "免费");
        }
        // tv_time is set only for a non-empty createTime and keeps its first ten characters.
        if (!TextUtils.isEmpty(item.getCreateTime())) {
            helper.setText(R.id.tv_time, item.getCreateTime().substring(0, 10));
        }
    }
}
