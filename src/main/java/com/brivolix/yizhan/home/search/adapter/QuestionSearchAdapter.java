/*
 * Binds Question items into a two-type list, with article rows and video rows each using their own
 * layout, and marks the current keyword in red in every title. setKeyword must be given a non-null
 * value before any row binds, because String.replace throws on a null argument.
 */
package com.brivolix.yizhan.home.search.adapter;

import android.text.Html;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.utils.StringUtils;

import java.util.List;

public class QuestionSearchAdapter extends BaseMultiItemQuickAdapter<Question, BaseViewHolder> {
    /**
     * Set from outside through setKeyword and read on every bind; changing it affects only rows
     * bound afterwards.
     */
    private String keyword;

    public QuestionSearchAdapter(@Nullable List<Question> data) {
        super(data);
        // 1: article item, 2: video item
        addItemType(1, R.layout.layout_question_search_article_item);
        addItemType(2, R.layout.layout_question_search_video_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Question item) {
        // For keyword "cold" this yields "<font color='#FF0000'>cold</font>". Every case-sensitive
        // occurrence in the title is swapped for it, and Html.fromHtml then renders it red.
        String highLight = String.format("<font color='#FF0000'>%s</font>", keyword);
        helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle().replace(keyword,highLight)));
        helper.setText(R.id.tv_expert_name, item.getExpertName());
        helper.setText(R.id.tv_play_count,  item.getLookCount() + "阅读");
        helper.setText(R.id.tv_play_collect, item.getCollectCount() + "收藏");
        // Chooses by the item type registered in the constructor; any other type binds only the
        // shared text fields.
        switch (helper.getItemViewType()) {
            case 1: {
                // Article content arrives as HTML and is reduced to plain text before display.
                String content = StringUtils.getHtmlTextByJsoup(item.getContent());
                helper.setText(R.id.tv_content, content);
                // The expert avatar is circle-cropped and skips the disk cache; on a load failure
                // the cover image is shown instead.
                Glide.with(helper.itemView.getContext())
                        .load(item.getExpertAvatar())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).circleCrop().error(R.mipmap.cover))
                        .into((ImageView) helper.getView(R.id.iv_expert_cover));
                break;
            }
            case 2: {
                Glide.with(helper.itemView.getContext())
                        .load(item.getQuestionImg())
                        .into((ImageView) helper.getView(R.id.iv_cover));
                break;
            }
            default:
                break;
        }
    }


    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
