/*
 * Binds comment rows with author, time, content, like count, reply count and avatar, and lists
 * each comment's direct replies underneath as text lines built on the fly. The like and comment
 * views are registered as child click targets, so taps on them go to the adapter's item-child
 * click listener rather than the row. The like state picks one of two icons, both drawn as 18dp
 * squares. Drawables come from the constructor's context, while the avatar and reply views use the
 * item view's context.
 */
package com.brivolix.yizhan.ai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.bean.CommentBean;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentBean,BaseViewHolder> {
    private Context mContext;

    public CommentAdapter(Context context, List<CommentBean> list) {
        super(R.layout.item_comment,list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        LinearLayout replyContainer = helper.getView(R.id.reply_container);
        // The reply count is the size of the children list, and a null list shows as 0.
        helper.setText(R.id.tv_comment,item.getChildren() != null ? item.getChildren().size()+"" : "0");
        helper.setText(R.id.tv_like,item.getLikeCount()+"");
        helper.setText(R.id.tv_name,item.getUserName());
        helper.setText(R.id.tv_date,item.getCreateTime());
        helper.setText(R.id.tv_content,item.getContent());
        ImageView imageView = helper.getView(R.id.icon);
        Glide.with(helper.itemView.getContext()).load(item.getUserAvatar())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).circleCrop().error(R.mipmap.cover)).into(imageView);

        // Reply views are rebuilt only when there are children. Otherwise the container is just
        // hidden, so a recycled row may still hold the previous comment's reply views, but they
        // stay out of sight.
        if (item.getChildren() != null && !item.getChildren().isEmpty()) {
            initReply(helper, item.getChildren(), replyContainer,item);
            replyContainer.setVisibility(View.VISIBLE);
        } else {
            replyContainer.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.tv_like);
        TextView likeTextView = helper.getView(R.id.tv_like);
        // setCompoundDrawables draws each drawable at the bounds it already has, so without
        // setBounds the icons would have zero size.
        int titlePadding = SizeUtils.dp2px(18);
        Drawable drawable = mContext.getResources().getDrawable(item.getIsLike() == 0 ? R.mipmap.icon_like : R.mipmap.icon_like_light);
        drawable.setBounds(0,0,titlePadding,titlePadding);
        likeTextView.setCompoundDrawables(drawable,null,null,null);

        helper.addOnClickListener(R.id.tv_comment);
        TextView commentTextView = helper.getView(R.id.tv_comment);
        Drawable commentDrawable = mContext.getResources().getDrawable(R.mipmap.pl);
        commentDrawable.setBounds(0,0,titlePadding,titlePadding);
        commentTextView.setCompoundDrawables(commentDrawable,null,null,null);

    }

    /**
     * Old reply views are cleared first because rows are recycled; appending without this would
     * stack the replies of earlier binds.
     */
    private void initReply(BaseViewHolder helper, List<CommentBean> reply, LinearLayout replyContainer, CommentBean comment) {
        replyContainer.removeAllViews();
        replyContainer.setVisibility(View.GONE);
        helper.setVisible(R.id.reply_container,false);
        if (reply == null || reply.isEmpty()) {
            return;
        }
        helper.setVisible(R.id.reply_container,true);
        for (CommentBean bean : reply) {
            TextView textView = new TextView(helper.itemView.getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            // Setting the margin after setLayoutParams still takes effect, because the view keeps
            // this same params object and reads it at layout time.
            layoutParams.bottomMargin = SizeUtils.dp2px(5);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(Color.BLACK);
            // A reply by the parent comment's creator gets the short "我: " prefix. Any other reply
            // reads as replier name, " 回复 ", parent author, then the content.
            if (bean.getCreateId().equals(comment.getCreateId())) {
                textView.setText("我: " + bean.getContent());
            } else {
                textView.setText(bean.getUserName() + " 回复 " + comment.getUserName() + ": " + bean.getContent());
            }
            replyContainer.addView(textView);
        }
    }
}
