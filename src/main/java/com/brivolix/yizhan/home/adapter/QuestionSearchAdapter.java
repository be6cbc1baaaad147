/*
 * Binds question search results. The title and plain-text content pass through highWord and are
 * then rendered with Html.fromHtml. The row also shows the expert name, read and collect counts
 * with suffix labels, and a circular avatar. setNewData stops all JzvdStd players before swapping
 * the list.
 */
package com.brivolix.yizhan.home.adapter;

import android.text.Html;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.ui.views.HighQuickAdapter;
import com.brivolix.yizhan.utils.StringUtils;

import java.util.List;

public class QuestionSearchAdapter extends HighQuickAdapter<Question> {
    public static final String TAG = "QuestionAdapter";

    public QuestionSearchAdapter(List<Question> data) {
        super(R.layout.layout_question_search_article_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Question item) {
        // highWord's output is parsed as HTML, so any markup it adds shows as styling instead of
        // literal text.
        helper.setText(R.id.tv_title, Html.fromHtml(highWord(item.getTitle())));
        helper.setText(R.id.tv_expert_name, item.getExpertName());
        helper.setText(R.id.tv_play_count, item.getLookCount()+"阅读");
        helper.setText(R.id.tv_play_collect, item.getCollectCount() + "收藏");
        String context = StringUtils.getHtmlText(item.getContent());
        // getHtmlText must return non-null here. Empty content clears the text.
        if (context.length() > 0) {
            helper.setText(R.id.tv_content, Html.fromHtml(highWord(context)));
        } else {
            helper.setText(R.id.tv_content, "");
        }

        // The avatar is not written to the disk cache, and the default cover is shown if loading
        // fails.
        Glide.with(helper.itemView.getContext())
                .load(item.getExpertAvatar())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .circleCrop()
                        .error(R.mipmap.cover))
                .into((ImageView) helper.getView(R.id.iv_expert_cover));
    }

    @Override
    public void setNewData(List<Question> data) {
        // Players are released before the data changes, so nothing keeps playing for rows that are
        // gone.
        JzvdStd.releaseAllVideos();
        super.setNewData(data);
    }
}
