/*
 * Renders comment rows with their replies and handles deleting a comment or a reply. convert fills
 * in a row and builds its replies through initReply. A tap on the delete text, or on one of the
 * user's own replies, goes to doDeleteAction. That opens a one-item dialog whose choice calls
 * requestDeleteComment, which sends the network call and, once it succeeds, removes the entry from
 * the local data. Subclasses override requestDeleteComment to use a different endpoint and add
 * their subscriptions to the shared mCompositeDisposable.
 */
package com.brivolix.yizhan.home.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.home.data.bean.BaseCommentBean;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class BaseCommentAdapter extends BaseQuickAdapter<BaseCommentBean, BaseViewHolder> {
    /**
     * Holds the delete-request subscriptions made here and in subclasses, so they can be disposed
     * together.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Used to load drawables and to build the delete dialog, so it must be a context that can show
     * a dialog.
     */
    protected Context mContext;

    public BaseCommentAdapter(Context context, List<BaseCommentBean> data) {
        super(R.layout.item_comment, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseCommentBean item) {
        LinearLayout reply = helper.getView(R.id.reply_container);
        // The comment counter shows how many replies are loaded, with "0" when the list is null.
        helper.setText(R.id.tv_comment, item.getChildren() != null ? item.getChildren().size() + "" : "0");
        helper.setText(R.id.tv_like, item.getLikeCount() + "");
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_date, item.getTime());
        helper.setText(R.id.tv_content, item.getContent());
        ImageView icon = helper.getView(R.id.icon);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .circleCrop();
        Glide.with(helper.itemView.getContext())
                .load(item.getUserAvatar())
                .apply(options.error(R.mipmap.cover))
                .into(icon);
        // The reply container is rebuilt or hidden on every bind, because row views are recycled
        // and could otherwise show another comment's replies.
        if (item.getChildren() != null && !item.getChildren().isEmpty()) {
            initReply(helper, item.getChildren(), reply, item);
            reply.setVisibility(View.VISIBLE);
        } else {
            reply.setVisibility(View.GONE);
        }

        int size = SizeUtils.dp2px(18);
        TextView likeHelper = helper.getView(R.id.tv_like);
        // The icon is highlighted only when getIsLike() is non-zero. setBounds must come before
        // setCompoundDrawables, because that method uses the drawable's bounds and would draw
        // nothing without them.
        Drawable d = mContext.getResources().getDrawable(item.getIsLike() == 0 ? R.mipmap.icon_like : R.mipmap.icon_like_light);
        d.setBounds(0, 0, size, size);
        likeHelper.setCompoundDrawables(d, null, null, null);

        TextView commentHelper = helper.getView(R.id.tv_comment);
        Drawable d2 = mContext.getResources().getDrawable(R.mipmap.pl);
        d2.setBounds(0, 0, size, size);
        commentHelper.setCompoundDrawables(d2, null, null, null);

        TextView tvDelete = helper.getView(R.id.tv_delete);
        // The delete text is visible only when the comment's user id equals the id stored under
        // KEY_USER_ID, meaning the comment belongs to the current user.
        helper.setVisible(R.id.tv_delete, item.getUserId().equals(SPUtils.getInstance().getLong("KEY_USER_ID")));
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the top-level comment passes its own id, so requestDeleteComment
                // removes the whole entry from the data.
                doDeleteAction(item, item.getCommentId());
            }
        });

        // These register child clicks with the base adapter, so the comment and like taps reach
        // its item-child click listener, where they are handled outside this class.
        helper.addOnClickListener(R.id.tv_comment);
        helper.addOnClickListener(R.id.tv_like);
    }

    private void initReply(BaseViewHolder helper, List<BaseCommentBean> children, LinearLayout reply, BaseCommentBean item) {
        // Clears the TextViews left from a previous bind before adding one per reply. The
        // container starts hidden and is made visible again only when there are replies.
        reply.removeAllViews();
        reply.setVisibility(View.GONE);
        helper.setVisible(R.id.reply_container, false);
        if (children == null || children.isEmpty()) {
            return;
        }
        helper.setVisible(R.id.reply_container, true);
        for (BaseCommentBean bean : children) {
            TextView text = new TextView(helper.itemView.getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            text.setLayoutParams(params);
            // The margin is set after setLayoutParams, but it still takes effect because the same
            // params object is changed before the view is added.
            params.bottomMargin = SizeUtils.dp2px(5);
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            text.setTextColor(0xff000000);
            long userId = SPUtils.getInstance().getLong("KEY_USER_ID");
            // Replies by the current user get a fixed label in place of their name. Names and
            // content are HTML-escaped so that characters such as < in user text show as typed and
            // are not read as tags by Html.fromHtml.
            if (bean.getUserId().equals(userId)) {

                text.setText(Html.fromHtml(String.format("<font color='#2D90FF'>%s</font><font color='#000000'>：%s</font>", "我",
                        TextUtils.htmlEncode(bean.getContent()))));

            } else {
                text.setText(Html.fromHtml(String.format("<font color='#2D90FF'>%s</font><font color='#000000'>：%s</font>", TextUtils.htmlEncode(String.valueOf(bean.getUserName())),
                        TextUtils.htmlEncode(bean.getContent()))));
            }
            // Only the current user's own replies can be tapped. The tap passes the parent comment
            // together with the reply's id, so the removal code knows to search the parent's
            // children.
            if (bean.getUserId().equals(SPUtils.getInstance().getLong("KEY_USER_ID"))) {
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        doDeleteAction(item, bean.getCommentId());
                    }
                });
            }
            reply.addView(text);
        }
    }

    /**
     * The dialog has a single entry, so any tap on the list goes straight to the request, whatever
     * its index.
     */
    public void doDeleteAction(BaseCommentBean commentBean, Long commentId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        String[] arrayFruit = new String[]{"删除评论"};
        builder.setTitle("")
                .setItems(arrayFruit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDeleteComment(commentBean, commentId);
                    }
                });
        builder.create().show();
    }

    /**
     * The first consumer ignores any emitted value. The local list changes only in OnError's
     * emptySuccess, and a failure just shows its message as a toast.
     */
    public void requestDeleteComment(BaseCommentBean commentBean, Long commentId) {
        Disposable disposable = NetWorkManager.getRequest().requestDeletePostComment(commentId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                }, new OnError() {

                    @Override
                    public void emptySuccess(String message) {
                        // If the id matches the top-level comment, the whole comment leaves the
                        // adapter data. Otherwise the matching reply is removed from that
                        // comment's children. A full refresh then redraws both the counters and
                        // the reply list.
                        if (commentBean.getCommentId().equals(commentId)) {
                            getData().remove(commentBean);
                        } else {
                            List<BaseCommentBean> children = commentBean.getChildren();
                            if (children != null) {
                                children.removeIf((self) -> self.getCommentId().equals(commentId));
                            }
                        }
                        notifyDataSetChanged();
                    }

                    @Override
                    public void error(String error) {
                        ToastUtils.showShort(error);
                    }
                });
        mCompositeDisposable.add(disposable);

    }
}
