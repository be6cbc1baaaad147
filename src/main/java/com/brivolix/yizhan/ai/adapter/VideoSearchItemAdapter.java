/*
 * Binds each Course in the search result list to one row of layout_video_search_item: it loads the
 * cover image with Glide from a URL built by UrlUtil.coverUrl, then fills the title, play count
 * and collect count text views.
 */
package com.brivolix.yizhan.ai.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.utils.UrlUtil;

import java.util.List;

public class VideoSearchItemAdapter extends BaseQuickAdapter<Course, BaseViewHolder> {
    public VideoSearchItemAdapter(List<Course> data) {
        super(R.layout.layout_video_search_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Course course) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        Glide.with(holder.itemView.getContext())
                .load(UrlUtil.coverUrl(course.getCoverUrl()))
                .into(ivCover);
        holder.setText(R.id.tv_title, course.getTitle());
        // A null look count or collect count shows as 0, so an empty field renders as "0播放" rather
        // than "null播放"; the same rule applies to the collect count below.
        holder.setText(R.id.tv_play_count, String.valueOf(course.getLookCount() == null ? 0 : course.getLookCount()) + "播放");
        holder.setText(R.id.tv_collect_count, String.valueOf(course.getCollectCount() == null ? 0 : course.getCollectCount()) + "收藏");
    }

}
