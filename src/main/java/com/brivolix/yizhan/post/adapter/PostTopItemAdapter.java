package com.brivolix.yizhan.post.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.post.bean.PostTopMessage;

import java.util.List;

public class PostTopItemAdapter extends BaseQuickAdapter<PostTopMessage, BaseViewHolder> {
    public PostTopItemAdapter(List<PostTopMessage> data) {
        super(R.layout.layout_post_top_message_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostTopMessage item) {
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_tag, item.getTag());
        // Only items typed "TopPost" get the opaque dark-red tag background. Every other type
        // gets the tag view's layout background, which is none.
        if (item.getType().equals("TopPost")) {
            helper.setBackgroundColor(R.id.tv_tag, Color.parseColor("#ffbe0000"));
        } else {
            helper.getView(R.id.tv_tag).setBackground(null);
        }
    }
}
