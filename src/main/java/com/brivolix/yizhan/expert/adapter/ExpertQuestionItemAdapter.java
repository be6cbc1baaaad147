/*
 * Binds question rows through HighQuickAdapter. The asker's name and round avatar appear only when
 * the question is open; otherwise an anonymous label and the cover placeholder are shown. The
 * description goes through setHighText, and the time is set as given.
 */
package com.brivolix.yizhan.expert.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.expert.bean.ExpertQuestion;
import com.brivolix.yizhan.ui.views.HighQuickAdapter;

import java.util.List;

/**
 * 类描述： 专家 - 提问内容类目
 */
public class ExpertQuestionItemAdapter extends HighQuickAdapter<ExpertQuestion> {

    public ExpertQuestionItemAdapter(List<ExpertQuestion> data) {
        super(R.layout.layout_expert_question_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpertQuestion item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        // A null cover is replaced by an empty string before loading.
        String cover = item.getFromUserCover() == null ? "" : item.getFromUserCover();
        // Only an isOpen value of 1 reveals the asker, and any other value, such as 0, takes the
        // anonymous branch.
        if (item.getIsOpen() == 1) {
            helper.setText(R.id.tv_name, item.getFromUserName());
            Glide.with(helper.itemView.getContext())
                    .load(cover)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).circleCrop()
                            .error(R.mipmap.cover))
                    .into(iv_cover);
        } else {
            // Setting the placeholder directly also replaces any avatar left in a recycled row.
            helper.setImageResource(R.id.iv_cover, R.mipmap.cover);
            helper.setText(R.id.tv_name, "匿名");
        }
        // The content view is filled through HighQuickAdapter's setHighText rather than plain
        // setText.
        setHighText(helper, R.id.tv_content, item.getDesc());
        helper.setText(R.id.tv_time, item.getTime());
    }
}
