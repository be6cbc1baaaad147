/*
 * Binds a course video search result to a row with its cover image, title, and play and collect
 * counts.
 */
package com.brivolix.yizhan.my.adapt;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.bean.CourseVideo;
import com.brivolix.yizhan.utils.UrlUtil;

import java.util.List;

public class VideoItemAdapter extends BaseQuickAdapter<CourseVideo, BaseViewHolder> {
    public VideoItemAdapter(List<CourseVideo> items) {
        super(R.layout.layout_video_search_item, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseVideo item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // The cover path goes through UrlUtil.coverUrl before Glide loads it into the row's image
        // view, using the item view's context.
        Glide.with(helper.itemView.getContext())
                .load(UrlUtil.coverUrl(item.getVideoCover()))
                .into(imageView);
        helper.setText(R.id.tv_title, item.getTitle());
        // A null count prints as 0 before the label suffix, so a video with no play count shows
        // "0" followed by the play label.
        helper.setText(R.id.tv_play_count, String.valueOf(item.getPlayerCount() == null ? 0L : item.getPlayerCount()) + "播放");
        helper.setText(R.id.tv_collect_count, String.valueOf(item.getCollectCount() == null ? 0L : item.getCollectCount()) + "收藏");
    }
}
