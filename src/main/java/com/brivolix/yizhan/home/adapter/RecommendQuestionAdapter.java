/*
 * Binds recommended questions to a simple row: the title as given and the content with its HTML
 * removed through the Jsoup-based helper.
 */
package com.brivolix.yizhan.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.utils.StringUtils;

import java.util.List;

public class RecommendQuestionAdapter extends BaseQuickAdapter<Question, BaseViewHolder> {
    public RecommendQuestionAdapter(List<Question> data) {
        super(R.layout.layout_recommend_question_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Question item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The helper's output is set directly, so the row shows plain text and not raw markup.
        helper.setText(R.id.tv_content, StringUtils.getHtmlTextByJsoup(item.getContent()));
    }
}
