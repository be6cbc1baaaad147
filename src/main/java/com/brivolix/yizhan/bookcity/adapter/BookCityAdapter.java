/*
 * Binds each Book in a list to one row of layout_bookcity_item through BaseQuickAdapter, which
 * calls convert once per visible position. Name, author, price and description go into text views.
 * Glide loads the cover into the row's ImageView.
 */
package com.brivolix.yizhan.bookcity.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.home.data.bean.Book;

import java.util.List;

public class BookCityAdapter extends BaseQuickAdapter<Book, BaseViewHolder> {

    public BookCityAdapter(List<Book> data) {
        super(R.layout.layout_bookcity_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Book item) {

        ImageView coverImageView = helper.getView(R.id.cover_image_view);
        // 文本
        helper.setText(R.id.tv_book_name, item.getName());
        helper.setText(R.id.tv_book_author, item.getAuthor());
        // The price is turned into a string before it is shown, so 25 is displayed as "25".
        helper.setText(R.id.tv_book_price, String.valueOf(item.getPrice()));
        // Four leading tab characters indent the start of the description text.
        helper.setText(R.id.tv_book_desc, "\t\t\t\t" + item.getDescribe());

        // 封面图像
        Glide.with(helper.itemView.getContext()).load(item.getCover()).into(coverImageView);

    }
}
