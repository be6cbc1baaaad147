/*
 * Shows a conversation of message records in two row layouts chosen by item type, one for expert
 * messages and one for user messages. Each row gets its time, then either text or an image loaded
 * from the content, then an avatar. The avatar is taken not from the record but from the shared
 * expert or question objects set through the setters, so those must be set before rows of their
 * type are bound.
 */
package com.brivolix.yizhan.expert.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.bean.ExpertQuestion;
import com.brivolix.yizhan.expert.bean.MessageRecord;
import com.brivolix.yizhan.utils.StationConstant;

import java.util.List;

/**
 * 类描述： 专家 - 留言记录
 */
public class MessageRecordItemAdapter extends BaseMultiItemQuickAdapter<MessageRecord, BaseViewHolder> {
    /**
     * Shared by every expert row, and its avatar is used for all type 2 items.
     */
    private Expert expert;
    /**
     * Shared by every user row, and its asker cover is used for all type 1 items.
     */
    private ExpertQuestion expertQuestion;

    public MessageRecordItemAdapter(List<MessageRecord> data) {
        super(data);
        // 2：专家消息，1：用户消息
        addItemType(2, R.layout.layout_message_record_expert);
        addItemType(1, R.layout.layout_message_record_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageRecord item) {
        // The time is set for both row types, and the image view is then registered as a child
        // click target, so taps on it reach the adapter's item-child click listener.
        helper.setText(R.id.tv_time,item.getTime());
        //点击图片事件
        helper.addOnClickListener(R.id.iv_image);

        //处理文字和图片
        if (item.getMsgType() ==null || item.getMsgType() == StationConstant.MESSAGE_TYPE.TEXT) {
            // A null type is treated as text, so records without a type render their content as
            // text and hide the image view.
            helper.setText(R.id.tv_content, item.getContent());
            helper.setVisible(R.id.tv_content, true);
            helper.setGone(R.id.iv_image, false);
        } else {
            // Any other type treats the content as an image address, and setDefaultRequestOptions
            // puts the dm error placeholder on the request manager before loading.
            Glide.with(helper.itemView.getContext()).setDefaultRequestOptions(
                    new RequestOptions()
                    .error(R.mipmap.dm))
                    .load(item.getContent()).into(((ImageView)helper.getView(R.id.iv_image)));
            // setGone with false hides the view, so only the image remains visible in this branch.
            helper.setGone(R.id.tv_content, false);
            helper.setVisible(R.id.iv_image, true);
        }

        ImageView iv_cover = helper.getView(R.id.iv_cover);
        // The avatar source is chosen by row type: type 2 uses the expert's avatar and type 1 the
        // question's asker cover. Both get a centre crop, corners rounded by 5 dp converted to
        // pixels, no disk cache and the cover placeholder on error. Any other type leaves the
        // avatar view untouched.
        switch (helper.getItemViewType()) {
            case 2:
                Glide.with(helper.itemView.getContext()).load(expert.getAvatar())
                        .apply(new RequestOptions()
                                .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.mipmap.cover))
                        .into(iv_cover);
                break;
            case 1:
                Glide.with(helper.itemView.getContext()).load(expertQuestion.getFromUserCover())
                        .apply(new RequestOptions()
                                .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(5)))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.mipmap.cover))
                        .into(iv_cover);
                break;
            default:
        }
    }

    public Expert getExpert() {
        return expert;
    }

    /**
     * Must be set before any type 2 record is bound, since convert reads it without a null check.
     */
    public void setExpert(Expert expert) {
        this.expert = expert;
    }

    public ExpertQuestion getExpertQuestion() {
        return expertQuestion;
    }

    /**
     * Must be set before any type 1 record is bound, because convert reads its asker cover
     * directly.
     */
    public void setExpertQuestion(ExpertQuestion expertQuestion) {
        this.expertQuestion = expertQuestion;
    }
}
