/*
 * Binds stories accounts into item_stories rows showing a circular avatar, name and company, plus
 * a follow button whose state comes from the item's isFollow value. Taps on that button go to the
 * adapter's child click listener.
 */
package com.brivolix.yizhan.story.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.story.bean.StoriesAccountVo;

import java.util.List;

public class StoriesItemAdapter extends BaseQuickAdapter<StoriesAccountVo, BaseViewHolder> {

    public StoriesItemAdapter(List<StoriesAccountVo> data) {
        super(R.layout.item_stories, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoriesAccountVo item) {

        ImageView imageView=helper.getView(R.id.iv_icon);
        Glide.with(helper.itemView.getContext()).load(item.getAvatar()).apply(new RequestOptions().circleCrop()).into(imageView);
        TextView textView=helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        TextView descTv=helper.getView(R.id.tv_desc);
        descTv.setText(item.getCompany());
        TextView button=helper.getView(R.id.button_follow);
        // An isFollow of -1 hides the button, 1 shows it selected as followed, and any other value
        // shows the follow prompt unselected. Each branch sets visibility and selection explicitly
        // because recycled rows would otherwise keep the previous item's state.
        if (item.getIsFollow()==-1)
        {
            button.setVisibility(View.GONE);
        }
        else
        {
            button.setVisibility(View.VISIBLE);
            if (item.getIsFollow()==1)
            {
                button.setText("已关注");
                button.setSelected(true);
            }
            else
            {
                button.setText("+ 关注");
                button.setSelected(false);
            }

        }

        helper.addOnClickListener(R.id.button_follow);
    }
}
