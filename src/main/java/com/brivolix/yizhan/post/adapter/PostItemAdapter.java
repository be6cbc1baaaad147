/*
 * Binds a mixed feed of posts and ads to a RecyclerView and turns taps on a post into profile
 * navigation or server requests for likes, comments, deletes and follows. convert picks the
 * binding by view type; for a post, setPostData fills author, text, counts, an image grid and the
 * reply list, and wires each control to a handler. Each network handler adds its Disposable to the
 * shared mCompositeDisposable and, on success, edits the Post objects in getData() before asking
 * the list to redraw, so the model rather than the views carries the new state. The host calls
 * destroy when done so pending requests stop calling back.
 */
package com.brivolix.yizhan.post.adapter;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.bean.CommentBean;
import com.brivolix.yizhan.expert.detail.ExpertDetailActivity;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.personal.homepage.HomePageActivity;
import com.brivolix.yizhan.post.bean.Post;
import com.brivolix.yizhan.post.bean.PostAds;
import com.brivolix.yizhan.ui.control.NineImageAdapter;
import com.brivolix.yizhan.ui.control.NineImageLayout;
import com.brivolix.yizhan.utils.BigImageUtils;
import com.brivolix.yizhan.utils.FilterUtil;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.StringUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PostItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Holds every request subscription made by the handlers below, so destroy can cancel them all
     * at once; after destroy, RxJava disposes any Disposable added to it right away.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Off by default; a change only shows on rows bound afterwards, since convert reads it during
     * binding.
     */
    private boolean bShowFollow = false;

    /**
     * Each view type maps to its own layout, and convert later switches on the same type; the
     * Activity is kept for the comment dialog and for dimming the window behind the comment popup.
     */
    public PostItemAdapter(List<MultiItemEntity> data, Activity activity) {
        super(data);
        addItemType(TYPE_ADS, R.layout.layout_post_ads);
        addItemType(TYPE_POST, R.layout.layout_post_item);
        mActivity = activity;
    }

    public void setShowFollow(boolean bShowFollow) {
        this.bShowFollow = bShowFollow;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type comes from the item's getItemType, so the cast in each case matches the
        // layout registered in the constructor.
        switch (helper.getItemViewType()) {
            case TYPE_POST: {
                setPostData(helper, (Post) item);
            }
            break;
            case TYPE_ADS: {
                PostAds ads = (PostAds) item;
                ImageView iv_cover = helper.getView(R.id.iv_cover);
                Glide.with(helper.itemView.getContext()).load(ads.getCover()).into(iv_cover);
                helper.setText(R.id.tv_name, ads.getName());
                helper.setText(R.id.tv_station_name, ads.getStationName());
                // The price is shown raw after a currency sign; the unit is shown as "/unit" or
                // blanked, and blanking matters because row views are reused and would otherwise
                // keep the previous ad's unit.
                helper.setText(R.id.tv_price, "¥ " + ads.getPrice());
                if (!TextUtils.isEmpty(ads.getUnitStr())) {
                    helper.setText(R.id.tv_unit, "/" + ads.getUnitStr());
                } else {
                    helper.setText(R.id.tv_unit, "");
                }
                // Registers the ad area as a child click, so the host's item-child click listener
                // handles the tap rather than this adapter.
                helper.addOnClickListener(R.id.layout_ads);
            }
            break;
        }
    }

    private void setPostData(BaseViewHolder helper, Post item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        // The avatar is circle-cropped, skips the disk cache, and falls back to the default cover
        // image when loading fails.
        Glide.with(helper.itemView.getContext()).load(item.getCreateAvatar())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .circleCrop().error(R.mipmap.cover))
                .into(iv_cover);
        // Falls back to createBy when the display name is empty.
        helper.setText(R.id.tv_author, String.valueOf(TextUtils.isEmpty(item.getCreateName()) ? item.getCreateBy() : item.getCreateName()));
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_content, StringUtils.getHtmlText(item.getContent()));
        // A missing comment count shows as 0.
        helper.setText(R.id.tv_comment_count, String.valueOf(item.getCommentCount() == null ? 0 : item.getCommentCount()));
        helper.setText(R.id.tv_like_count, String.valueOf(item.getLikeCount()));
        // Id of the signed-in user, read from shared preferences; it decides whether the delete
        // button shows.
        Long userId = SPUtils.getInstance().getLong("KEY_USER_ID");
        helper.setText(R.id.tv_play_share, "" + item.getShareCount());
        // Only an isLike value of 1 draws the red liked icon; any other value draws the plain one.
        if (item.getIsLike() == 1) {
            helper.setImageResource(R.id.iv_like, R.mipmap.dz_red);
        } else helper.setImageResource(R.id.iv_like, R.mipmap.icon_question_like);

        ImageView ivCommentView = helper.getView(R.id.iv_comment);
        ivCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The root view anchors the comment popup at the bottom of the whole window rather
                // than of this row.
                sendCommentWindow(item, helper.itemView.getRootView());
            }
        });

        LinearLayout layout_cover = helper.getView(R.id.layout_author);
        layout_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCoverClick(item);
            }
        });

        ImageView iv_like = helper.getView(R.id.iv_like);
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLikeClick(item);
            }
        });
        TextView tv_delete = helper.getView(R.id.tv_delete);
        // Delete shows only on posts whose creator id equals the stored user id.
        helper.setVisible(R.id.tv_delete, userId.equals(item.getCreateId()));
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClick(item);
            }
        });

        // Rebuilt on every bind so a reused row never shows another post's replies.
        initReply(helper, item, item.getPostComments(), helper.getView(R.id.reply_container));

        List<String> imageList = getImageList(item);
        // An empty or null imageUrl yields no entries, so the grid is removed from layout
        // entirely.
        if (imageList.size() == 0) {
            helper.setGone(R.id.nine_image_layout, false);
        } else {
            helper.setVisible(R.id.nine_image_layout, true);
            NineImageLayout nineImageLayout = helper.getView(R.id.nine_image_layout);
            // The grid's width is set to screen width less 50 dp before the adapter is attached.
            nineImageLayout.setWidth(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50));
            nineImageLayout.setAdapter(new NineImageAdapter() {

                @Override
                protected int getItemCount() {
                    return imageList.size();
                }

                @Override
                protected View createView(LayoutInflater inflater, ViewGroup parent, int position) {
                    return inflater.inflate(R.layout.item_img_layout, parent, false);
                }

                @Override
                protected void bindView(View view, int position) {
                    ImageView imageView = view.findViewById(R.id.iv_img);
                    Glide.with(mContext).load(imageList.get(position)).into(imageView);
                    // With a single image the bitmap is fetched first so the grid can size the one
                    // cell from the picture's own width and height.
                    if (imageList.size() == 1) {
                        Glide.with(mContext).asBitmap().load(imageList.get(0)).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource,
                                                        Transition<? super Bitmap> transition) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                // 根据图片的宽高修改显示的大小
                                nineImageLayout.setSingleImage(width, height, imageView);
                            }
                        });
                        Glide.with(mContext).load(imageList.get(0)).into(imageView);

                    } else Glide.with(mContext).load(imageList.get(position)).into(imageView);
                }

                @Override
                public void OnItemClick(int position, View view) {
                    // Opens the full-size viewer with the whole image list and the tapped
                    // position.
                    BigImageUtils.showBigImage(mContext, imageList, position);
                }
            });
        }

        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvTelescopic = helper.getView(R.id.tvTelescopic);
        // Line count is only known after the TextView has been laid out, so the check is posted to
        // run after layout; reading it directly here could give 0.
        tvContent.post(new Runnable() {
            @Override
            public void run() {
                if (tvContent.getLineCount() > MAX_LINE_COUNT) {
                    tvTelescopic.setVisibility(View.VISIBLE);
                } else {
                    tvTelescopic.setVisibility(View.GONE);
                }
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle label doubles as the state: 全文 (full text) expands to unlimited
                // lines, any other label collapses back to six.
                if (tvTelescopic.getVisibility() == View.VISIBLE) {
                    if (tvTelescopic.getText().equals("全文")) {
                        tvContent.setMaxLines(Integer.MAX_VALUE);
                        tvTelescopic.setText("收起");
                    } else {
                        tvContent.setMaxLines(6);
                        tvTelescopic.setText("全文");
                    }
                }
            }
        };
        // Visibility is set on every bind, because rows are reused and a row bound while
        // bShowFollow was true would otherwise keep its button.
        helper.setVisible(R.id.button_follow, bShowFollow);

        if (bShowFollow) {
            TextView btnFollow = helper.getView(R.id.button_follow);
            setFollowStatus(item.getIsFollow(), btnFollow);
            btnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabled until the response arrives so repeated taps don't send duplicate
                    // follow requests; both the success and error paths turn it back on.
                    btnFollow.setClickable(false);
                    requestFollowUser(item.getCreateId(), btnFollow, item);
                }
            });
        }


        tvTelescopic.setOnClickListener(onClickListener);

        TextView tv_tag = helper.getView(R.id.tv_tag);
        // Only a null tags value hides the tag; an empty string keeps it visible.
        if (item.getTags() != null) {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(item.getTags());
        } else tv_tag.setVisibility(View.GONE);

        TextView tvTitle = helper.getView(R.id.tv_title);
        // A title of only whitespace counts as empty and hides the title view.
        if (TextUtils.isEmpty(item.getTitle()) || TextUtils.isEmpty(item.getTitle().trim())) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, item.getTitle());
        }
    }

    /**
     * Splits the semicolon-joined imageUrl, e.g. "a.jpg;b.jpg" gives two entries; split drops
     * trailing empty pieces, so "a.jpg;" gives one.
     */
    private List<String> getImageList(Post item) {
        List<String> imageList = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            String[] images = item.getImageUrl().split(";");
            if (images != null && images.length > 0) {
                for (String url : images) {
                    imageList.add(url);
                }
            }
        }
        return imageList;
    }


    private void initReply(BaseViewHolder helper, Post item, List<CommentBean> replyList, LinearLayout layout_reply) {
        // Clears views left from the row's previous binding, and hides the container so posts with
        // no replies show nothing.
        layout_reply.removeAllViews();
        helper.setVisible(R.id.reply_container, false);
        if (replyList == null || replyList.isEmpty()) return;
        helper.setVisible(R.id.reply_container, true);
        for (CommentBean bean : replyList) {
            TextView textView = new TextView(helper.itemView.getContext());
            textView.setTag(bean);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(params);
            // params is the same object already set on the view, so the margin still applies at
            // layout.
            params.bottomMargin = SizeUtils.dp2px(5);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setTextColor(Color.BLACK);
            // Name and content are HTML-escaped before being wrapped in colored font tags, so
            // markup typed by users shows as text; newlines become <br/> because Html.fromHtml
            // ignores raw line breaks.
            String replyHtml = "<font color='#2D90FF'>" + TextUtils.htmlEncode(String.valueOf(bean.getUserName())) + "</font>" + "<font color='#000000'>" + "：" +
                    TextUtils.htmlEncode(bean.getContent()).replace("\n", "<br/>") + "</font>";
            textView.setText(Html.fromHtml(replyHtml));
            layout_reply.addView(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCommentItemClick(item, bean);
                }
            });
        }
    }

    /**
     * Only the author of a comment gets the dialog; taps on other users' comments do nothing.
     */
    public void onCommentItemClick(Post item, CommentBean bean) {
        Long userId = SPUtils.getInstance().getLong("KEY_USER_ID");
        if (!Long.valueOf(bean.getCreateId()).equals(userId)) return;
        AlertDialog.Builder alertDialog=new AlertDialog.Builder(mActivity);
        String [] items={"删除评论"};
        // The dialog has one entry, so any pick deletes the comment.
        alertDialog.setTitle("").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestDeleteComment(item,bean);
            }
        });
        alertDialog.create().show();
    }

    public void requestDeleteComment(Post item, CommentBean bean) {
        // The local list changes only in emptySuccess, not in accept; there the comment is removed
        // from the post, the count drops by one when known, and the whole list redraws.
        Disposable disposable = NetWorkManager.getRequest().requestDeletePostComment(bean.getCommentId())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map stringBaseResponse) {
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        item.getPostComments().remove(bean);
                        if (item.getCommentCount() != null) item.setCommentCount(item.getCommentCount()-1);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void error(String message) {
                        ToastUtils.showShort(message);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    //Type == 1 普通帖子
    private static final int TYPE_POST = 1;
    //Type == 0 广告
    private static final int TYPE_ADS = 0;
    /**
     * Line limit past which the expand toggle is shown.
     */
    private static final int MAX_LINE_COUNT = 6;
    private Activity mActivity;
    /**
     * Recreated on each comment tap; this field and mEditCommentContent point to the latest popup,
     * which the dismiss and send handlers use.
     */
    private PopupWindow mPopupWindow;
    private EditText mEditCommentContent;

    private void onCoverClick(Post item) {
        // Experts open the expert detail page and everyone else the personal home page, both keyed
        // by the creator id.
        if (item.getIsExpert() == StationConstant.IS_Expert.YES.intValue()) {
            ExpertDetailActivity.start(mContext, item.getCreateId());
        } else HomePageActivity.start(mContext, item.getCreateId());
    }

    private void onLikeClick(Post item) {
        // The server replies with the new like state and the count moves by one in that direction,
        // e.g. 4 likes and a reply of 1 gives 5 while any other reply gives 3; only that row is
        // redrawn.
        Disposable disposable = NetWorkManager.getRequest().requestLikePost(item.getPostId())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer i) {
                        if (item != null) {
                            item.setIsLike(i);
                            if (i == 1) {
                                item.setLikeCount(item.getLikeCount() + 1);
                            } else item.setLikeCount(item.getLikeCount() - 1);
                            notifyItemChanged(getData().indexOf(item));
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                    }

                    @Override
                    public void error(String message) {
                        ToastUtils.showShort(message);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void onDeleteClick(Post item) {
        // Asks for confirmation first; only the positive button sends the delete request.
        AlertDialog v = new AlertDialog.Builder(mContext).setTitle("是否删除该内容")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDeletePost(item);
                    }
                })
                .setNegativeButton("取消", null).show();
        // AlertDialog.getButton returns a button only after show, which is why the color is set on
        // the dialog that show returned.
        v.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.RED);


    }

    private void requestDeletePost(Post item) {
        Disposable disposable = NetWorkManager.getRequest().requestDeletePost(item.getPostId())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map stringBaseResponse) {
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        // On success the post is dropped from the adapter's data, the list
                        // redraws, and the removed Post is posted on the default EventBus for any
                        // subscriber outside this adapter.
                        List<MultiItemEntity> datas = getData();
                        if (datas != null) {
                            datas.remove(item);
                        }
                        notifyDataSetChanged();
                        EventBus.getDefault().post(item);
                    }

                    @Override
                    public void error(String message) {
                        ToastUtils.showShort(message);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Disposing the composite cancels every pending request so no callback touches the adapter
     * afterwards; a disposed composite cannot be reused.
     */
    public void destroy() {
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable.isDisposed()) {
                mCompositeDisposable.dispose();
            }
        }
    }


    private void sendCommentWindow(Post item, View rootView) {
        // Inflated with no parent because the popup supplies its own window.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_comment_edit, null);
        mPopupWindow = new PopupWindow(view,
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // Focusable with INPUT_METHOD_NEEDED and ADJUST_RESIZE lets the keyboard open and push the
        // popup up instead of covering it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // Dims the activity to half opacity while the popup is open; the dismiss listener restores
        // full opacity.
        com.brivolix.yizhan.utils.ScreenUtils.backgroundAlpha(mActivity, 0.5f);
        mEditCommentContent = view.findViewById(R.id.edit_comment);
        // The emoji-blocking filter replaces any filters the layout set on the field.
        InputFilter[] inputFilters = {FilterUtil.getInputFilterProhibitEmoji()};
        mEditCommentContent.setFilters(inputFilters);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                com.brivolix.yizhan.utils.ScreenUtils.backgroundAlpha(mActivity, 1f);
                mEditCommentContent.clearFocus();
                mPopupWindow.setFocusable(false);
            }
        });
        Button btnSend = view.findViewById(R.id.button_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a zero-length text is refused with a toast; otherwise the popup closes and
                // a comment carrying the post id and text is sent.
                if (mEditCommentContent.getText().length() <= 0) {
                    ToastUtils.showShort("评论内容不能为空！");
                } else {
                    mPopupWindow.dismiss();
                    CommentBean commentBean = new CommentBean();
                    commentBean.setPostId(item.getPostId());
                    commentBean.setContent(mEditCommentContent.getText().toString());
                    requestSendComment(commentBean, item);
                }
            }
        });
        //延迟300毫秒打开键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //打开虚拟键盘
                com.brivolix.yizhan.utils.ScreenUtils.showSoftInputFromWindow(mEditCommentContent);
            }
        }, 300);
    }

    private void requestSendComment(CommentBean bean, Post item) {
        // The server replies with the post's full comment list, which replaces the local one, and
        // the count is set to its size, e.g. a reply of 3 comments sets the count to 3.
        Disposable disposable = NetWorkManager.getRequest().requestPostComment(bean)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<CommentBean>>() {
                    @Override
                    public void accept(List<CommentBean> comment) {
                        if (item != null) {
                            item.setPostComments(comment);
                            item.setCommentCount(Long.valueOf(comment.size()));
                            notifyDataSetChanged();
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String message) {
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void emptySuccess(String msg) {
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public void setFollowStatus(int status, TextView follow) {
        // -1 hides the button; 1 shows 已关注 (followed) in selected state; any other value shows +
        // 关注 (follow) unselected.
        if (status == -1) {
            // 不显示
            follow.setVisibility(View.GONE);
        } else if (status == 1) {
            follow.setText("已关注");
            follow.setSelected(true);
        } else {
            follow.setText("+ 关注");
            follow.setSelected(false);
        }
    }

    /**
     * The server returns the new follow state. It is copied to every post by the same creator, and
     * the whole list is redrawn.
     */
    public void requestFollowUser(Long userId, TextView follow, Post item) {
        Disposable disposable = NetWorkManager.getRequest().requestFollowUser(userId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer isFollow) {
                        if (follow != null) {
                            follow.setClickable(true);
                            item.setIsFollow(isFollow);
                            // 更新列表数据
                            getData().forEach(item1 -> {
                                // Type 1 is TYPE_POST, so only posts are cast and ads are skipped.
                                if (item1.getItemType() == 1) {
                                    Post post = (Post) item1;
                                    if (post.getCreateId().equals(item.getCreateId())) {
                                        post.setIsFollow(isFollow);
                                    }
                                }
                            });
                            notifyDataSetChanged();
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                    }

                    @Override
                    public void error(String message) {
                        ToastUtils.showShort(message);
                        if (follow != null) {
                            follow.setClickable(true);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Copies into a new list because Java generics don't let a List<Post> pass as the
     * List<MultiItemEntity> that setNewData takes; the result holds posts only.
     */
    public void setNewPostData(List<Post> page) {
        List<MultiItemEntity> list = new ArrayList<>();
        page.forEach(item -> {
            list.add(item);
        });
        super.setNewData(list);
    }

}
