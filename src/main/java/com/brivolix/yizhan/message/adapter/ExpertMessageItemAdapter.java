/*
 * Binds each MessageRecord of an expert consultation list to one row of layout_expert_msg_item.
 * Each row gets a content line, a title naming the replying user, and an avatar loaded with Glide.
 */
package com.brivolix.yizhan.message.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.expert.bean.MessageRecord;
import com.brivolix.yizhan.utils.StationConstant;

import java.util.List;

public class ExpertMessageItemAdapter extends BaseQuickAdapter<MessageRecord, BaseViewHolder> {

    public ExpertMessageItemAdapter(List<MessageRecord> data) {
        super(R.layout.layout_expert_msg_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageRecord item) {
        // Picture messages show the fixed label "[图片]" instead of their content, and every other
        // type shows getContent() as it is.
        if (item.getMsgType() == StationConstant.MESSAGE_TYPE.PIC) {
            helper.setText(R.id.tv_content, "[图片]");
        } else {
            helper.setText(R.id.tv_content, item.getContent());
        }
        ImageView imageView = helper.getView(R.id.iv_cover);
        // Title and avatar come from the replying user and are cleared when there is none.
        if (item.getYzUser() != null) {
            helper.setText(R.id.tv_title, item.getYzUser().getUserName() + "回复了你");
            // If the avatar fails to load, the cover image is shown instead.
            Glide.with(helper.itemView.getContext()).setDefaultRequestOptions(new RequestOptions().error(R.mipmap.cover)).load(item.getYzUser().getAvatar()).into(imageView);
        } else {
            helper.setText(R.id.tv_title, "");
            // Clearing first cancels any load still attached to this recycled view, so a late
            // avatar cannot replace the placeholder set on the next line.
            Glide.with(helper.itemView.getContext()).clear(imageView);
            imageView.setImageResource(R.mipmap.cover);
        }
    }
}
