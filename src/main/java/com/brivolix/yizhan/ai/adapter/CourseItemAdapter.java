/*
 * Binds courses into cards with a rounded cover loaded through UrlUtil.coverUrl, plus look count,
 * title, author and an optional tag. Unlike the grouped home adapter, it keeps the layout's own
 * image size and shows a tag where that adapter shows a price.
 */
package com.brivolix.yizhan.ai.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.ui.control.CornerTransform;
import com.brivolix.yizhan.utils.UrlUtil;

import java.util.List;

public class CourseItemAdapter extends BaseQuickAdapter<Course,BaseViewHolder> {
    public CourseItemAdapter( List<Course> data) {
        super(R.layout.layout_course_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        CornerTransform cornerTransform = new CornerTransform(helper.itemView.getContext(), SizeUtils.dp2px(9));
        cornerTransform.setExceptCorner(false,false,true,true);
        Glide.with(helper.itemView.getContext()).load(UrlUtil.coverUrl(item.getCoverUrl()))
                .apply(RequestOptions.bitmapTransform(cornerTransform)).into(imageView);
        helper.setText(R.id.tv_look_count,String.valueOf(item.getLookCount()));
        helper.setText(R.id.tv_course_name,item.getTitle());
        helper.setText(R.id.tv_author,item.getAuthor());
        // Both branches set the tag's visibility because rows are recycled; a row hidden for an
        // untagged course would otherwise stay hidden when rebound to a tagged one. A null or
        // empty tag counts as no tag.
        if (TextUtils.isEmpty(item.getTag())) {
            helper.setVisible(R.id.tv_tag,false);
        } else {
            helper.setVisible(R.id.tv_tag, true);
            helper.setText(R.id.tv_tag, item.getTag());
        }
    }
}
