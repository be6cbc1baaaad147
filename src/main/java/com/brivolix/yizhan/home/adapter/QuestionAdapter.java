/*
 * Renders question rows in a feed. It shows a highlighted title and content, the expert's avatar
 * and name, one media area, counters and a first tag. The media area is either an inline JzvdStd
 * player for a stream or audio url, or a static image when there is no url. setNewData stops all
 * players before it swaps the list, so old rows do not keep playing.
 */
package com.brivolix.yizhan.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.ui.views.HighQuickAdapter;
import com.brivolix.yizhan.utils.StringUtils;
import com.brivolix.yizhan.utils.UrlUtil;

import java.util.List;

public class QuestionAdapter extends HighQuickAdapter<Question> {
    public static final String TAG = "QuestionAdapter";

    public QuestionAdapter(List<Question> data) {
        super(R.layout.layout_question_content_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Question item) {
        setHighText(helper, R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_expert_name, item.getExpertName());
        // With no avatar, any pending Glide load is cleared first, so a recycled view cannot have
        // an old image arrive over the default cover.
        if (!TextUtils.isEmpty(item.getExpertAvatar())) {
            String coverUrl = UrlUtil.coverUrl(item.getExpertAvatar());
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .circleCrop();
            Glide.with(helper.itemView.getContext())
                    .load(coverUrl)
                    .apply(options.error(R.mipmap.cover))
                    .into((ImageView) helper.getView(R.id.iv_expert_cover));
        } else {
            Glide.with(helper.itemView.getContext()).clear((ImageView) helper.getView(R.id.iv_expert_cover));
            helper.setImageResource(R.id.iv_expert_cover, R.mipmap.cover);
        }
        // The content is stripped of HTML before highlighting. Empty results set "" so a recycled
        // row does not keep old text.
        String context = StringUtils.getHtmlTextByJsoup(item.getContent());
        if (!TextUtils.isEmpty(context)) {
            setHighText(helper, R.id.tv_content, context);
        } else {
            helper.setText(R.id.tv_content, "");
        }
        ImageView ivCover = helper.getView(R.id.iv_audio_cover);
        JzvdStd gsyVideoPlayer = helper.getView(R.id.gsy_video_player);

        // prefer the HLS stream, fall back to the plain audio url
        String url;
        if (TextUtils.isEmpty(item.getHlsUrl() )) {
            url = item.getAudioUrl();
        } else {
            url = item.getHlsUrl();
        }
        // The play count is made visible again on every bind, because the branch below hides it in
        // rows that have neither media nor an image.
        helper.getView(R.id.tv_play_count).setVisibility(View.VISIBLE);
        // With no url the player is hidden. The question image is shown if there is one. If there
        // is no image either, the cover and the read count are hidden too.
        if (TextUtils.isEmpty(url)) {
            gsyVideoPlayer.setVisibility(View.GONE);
            String cover = item.getQuestionImg();
            if (!TextUtils.isEmpty(cover)) {
                ivCover.setVisibility(View.VISIBLE);
                Glide.with(helper.itemView.getContext())
                        .setDefaultRequestOptions(new RequestOptions().error(R.mipmap.dm))
                        .load(cover)
                        .into(ivCover);
            } else {
                ivCover.setVisibility(View.GONE);
                helper.getView(R.id.tv_play_count).setVisibility(View.GONE);
            }
        } else {
            ivCover.setVisibility(View.GONE);
            gsyVideoPlayer.setVisibility(View.VISIBLE);
            // The empty second argument leaves the player without a title. The fullscreen button
            // is hidden for the inline player.
            gsyVideoPlayer.setUp(url, "");
            gsyVideoPlayer.fullscreenButton.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getQuestionImg())) {
                gsyVideoPlayer.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(helper.itemView.getContext())
                        .load(item.getQuestionImg()).into(gsyVideoPlayer.posterImageView);
            } else {
                // Without a question image the poster's pending load is cleared, so a recycled
                // player does not show an earlier item's poster.
                Glide.with(helper.itemView.getContext()).clear(gsyVideoPlayer.posterImageView);
            }
        }

        TextView textView = helper.getView(R.id.button_follow);

        helper.setText(R.id.tv_publish_time, item.getPublicTime());
        helper.setText(R.id.tv_comment_count, item.getCommentCount() + "");
        helper.setText(R.id.tv_play_share, item.getShareCount() + "");
        helper.setText(R.id.tv_play_count, item.getLookCount() + "已读");
        helper.setText(R.id.tv_play_collect, item.getCollectCount() + "");

        TextView tvTag = helper.getView(R.id.tv_tag);
        // Only the first tag is shown. An empty or null tag list hides the tag view.
        if (item.getQuestionTags() != null && !item.getQuestionTags().isEmpty()) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(item.getQuestionTags().get(0).getTagName());
        } else {
            tvTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNewData(List<Question> data) {
        // All JzvdStd players are released before the rows are replaced, so playback tied to the
        // old list stops.
        JzvdStd.releaseAllVideos();
        super.setNewData(data);
    }
}
