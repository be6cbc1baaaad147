/*
 * Binds each CommentMessage to a row of layout_post_msg_item, filling in the time, the commenter's
 * name, the comment text and the quoted original, then loading the commenter's avatar with Glide.
 */
package com.brivolix.yizhan.message.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.message.bean.CommentMessage;

import java.util.List;

public class PostMessageItemAdapter extends BaseQuickAdapter<CommentMessage, BaseViewHolder> {

    public PostMessageItemAdapter(List<CommentMessage> data) {
        super(R.layout.layout_post_msg_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentMessage item) {
        helper.setText(R.id.tv_time,item.getTime());
        helper.setText(R.id.tv_name,item.getUserName());
        helper.setText(R.id.tv_comment,item.getContent());
        // The quoted text is prefixed with "我：", so a toContent of "hi" shows as "我：hi".
        helper.setText(R.id.tv_to_comment,"我："+item.getToContent());
        ImageView imageView = helper.getView(R.id.iv_cover);
        // If the avatar fails to load, the cover image is shown instead.
        Glide.with(helper.itemView.getContext()).setDefaultRequestOptions(new RequestOptions().error(R.mipmap.cover)).load(item.getAvatar()).into(imageView);
    }
}
