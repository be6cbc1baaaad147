package com.brivolix.yizhan.post.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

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
        // gets the tag view's original layout background.
        View tagView = helper.getView(R.id.tv_tag);
        if (tagView.getTag(R.id.tv_tag) == null) {
            tagView.setTag(R.id.tv_tag, new Drawable[]{tagView.getBackground()});
        }
        if (item.getType().equals("TopPost")) {
            tagView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffbe0000")));
        } else {
            tagView.setBackgroundDrawable(((Drawable[]) tagView.getTag(R.id.tv_tag))[0]);
        }
    }
}
