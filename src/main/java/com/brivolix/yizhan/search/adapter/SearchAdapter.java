/*
 * Binds Book items to a plain list row: the cover loads into iv_cover with Glide, and the name and
 * author are set as plain text with no keyword highlighting.
 */
package com.brivolix.yizhan.search.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.home.data.bean.Book;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    public SearchAdapter(List<Book> data) {
        super(R.layout.layout_question_search_video_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Book item) {

        ImageView iv = helper.getView(R.id.iv_cover);
        Glide.with(helper.itemView.getContext()).load(item.getCover()).into(iv);
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_author, item.getAuthor());
    }
}
