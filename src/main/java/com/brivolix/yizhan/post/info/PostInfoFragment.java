/*
 * Shows one post with its comments: the post is drawn in a PostHeadView placed as the list header,
 * comments fill the list below, and bottom buttons favourite or like the post or open a comment
 * box. initView wires the list and fires the post and comment requests. The presenter answers
 * through the View callbacks, which update icons, refill the list or post Post events on EventBus.
 * Comments and replies share one bottom popup, whose target is kept in mCommentBean until Send
 * builds the request.
 */
package com.brivolix.yizhan.post.info;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommentAdapter;
import com.brivolix.yizhan.ai.bean.CommentBean;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.post.bean.Post;
import com.brivolix.yizhan.post.view.PostHeadView;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.FilterUtil;
import com.brivolix.yizhan.utils.ScreenUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostInfoFragment extends BaseFragment<PostInfoContract.Presenter> implements PostInfoContract.View {

    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.rv_post)
    RecyclerView rvPost;
    @BindView(R.id.iv_fav)
    ImageView mIvFav;
    @BindView(R.id.iv_like)
    ImageView mIvLike;

    private CommentAdapter commentAdapter;
    /**
     * This is the same list object given to CommentAdapter in initView; onComments refills it in
     * place rather than replacing it.
     */
    private List<CommentBean> commentBeanList = new ArrayList<>();
    PopupWindow mPopupWindow;

    EditText mEditCommentContent;
    /**
     * Holds the comment being replied to, or null for a top-level comment on the post; it is set
     * each time the popup opens.
     */
    CommentBean mCommentBean;
    /**
     * Holds the post from the last successful load; it stays null until onPostInfo runs, which
     * gates the EventBus post in onFavSuccess.
     */
    private Post mPost;


    private PostHeadView mPostHeadView;

    private Long mPostId;

    public PostInfoFragment(Long id) {
        mPostId = id;
    }

    public static PostInfoFragment newInstance(Long id) {
        return new PostInfoFragment(id);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_post_info;
    }


    @Override
    protected void initView(View rootView) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());


        mPostHeadView = new PostHeadView(getContext());
        mPostHeadView.setOnDeleteListener(new PostHeadView.OnDeleteListener() {
            @Override
            public void onDelete(Post item) {
                // Subscribers on the default EventBus receive the deleted post before this screen
                // closes.
                EventBus.getDefault().post(item);
                finishActivity();
            }
        });

        commentAdapter = new CommentAdapter(getContext(), commentBeanList);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvPost.setLayoutManager(manager);

        commentAdapter.addHeaderView(mPostHeadView.getView());
        // Keeps the post header visible even while the empty view is showing, so a post with no
        // comments still renders.
        commentAdapter.setHeaderAndEmpty(true);
        rvPost.setAdapter(commentAdapter);
        commentAdapter.setEmptyView(EmptyUtil.geTopEmpty(getContext(), "暂无评论"));


        // Both requests are issued at once and answer independently, one filling the header and
        // the other the list, so either may arrive first.
        mPresenter.requestPostInfo(mPostId);
        mPresenter.requestComments(mPostId);

        //评论回复点击
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_comment:
                        CommentBean commentBean1 = (CommentBean) adapter.getData().get(position);
                        sendCommentWindow(commentBean1);
                        break;
                    case R.id.tv_like:
                        CommentBean commentBean2 = (CommentBean) adapter.getData().get(position);
                        mPresenter.requestSendCommentLike(commentBean2.getCommentId());
                        break;
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPostInfo(Post item) {
        mPost = item;
        //设置帖子信息
        mPostHeadView.setPostInfo(item);
        // isFav 0 shows the plain collect icon and any other value the lit one; the like icon
        // reuses the mapping in onLikeSuccess.
        if (item.getIsFav() == 0) {
            mIvFav.setImageResource(R.mipmap.collect);
        } else {
            mIvFav.setImageResource(R.mipmap.collect_light);
        }
        onLikeSuccess(item.getIsLike());
    }

    @Override
    public void onPostInfoError(String msg) {
        // An empty or null message falls back to a default text, and confirming the dialog closes
        // the screen because there is no post to show.
        if (TextUtils.isEmpty(msg)) msg = "帖子不存在！";
        new AlertDialog.Builder(getContext())
                .setTitle("提示 ")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishActivity();
                    }
                }).show();
    }

    @Override
    public void onComments(List<CommentBean> items) {
        // A null items list leaves the old comments in place, but the adapter is still notified.
        if (commentBeanList != null && items != null) {
            commentBeanList.clear();
            commentBeanList.addAll(items);
        }
        if (commentAdapter != null) {
            commentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onFavSuccess(int status) {
        if (status == 0) {
            mIvFav.setImageResource(R.mipmap.collect);
        } else {
            mIvFav.setImageResource(R.mipmap.collect_light);
        }

        // Marks the loaded post with message type 2 and broadcasts it on EventBus; nothing is sent
        // if the post has not loaded yet.
        if (mPost != null) {
            mPost.setMessageType(2);
            EventBus.getDefault().post(mPost);
        }

    }

    @Override
    public void onLikeSuccess(int status) {
        // Only 1 counts as liked; 0 or any other value shows the unliked icon.
        mIvLike.setImageResource(status == 1 ? R.mipmap.dz_red : R.mipmap.icon_question_like);
    }

    @Override
    public void onCommentSuccess() {
        ToastUtils.showShort("评论成功");
        // Reloads the whole list rather than inserting the new comment locally.
        mPresenter.requestComments(mPostId);

        // After 500 ms, scrolls to position 1, the first row after the header view; the context
        // check skips this if the fragment has been detached by then.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (getContext()!=null){
                    rvPost.scrollToPosition(1);
                }
            }
        }, 500);

    }

    @Override
    public void onCommentLikeSuccess(Long id, int isLike) {
        // Updates every comment with the matching id in place, moving the like count by one in the
        // direction of isLike: e.g. 5 likes with isLike 0 becomes 4. The whole list is then
        // redrawn.
        commentAdapter.getData().forEach(commentBean -> {
            if (commentBean.getCommentId().equals(id)) {
                commentBean.setIsLike(isLike);
                commentBean.setLikeCount(commentBean.getLikeCount() + (isLike == 1 ? 1L : -1L));
            }
        });
        commentAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.iv_bottom_share, R.id.iv_fav, R.id.iv_like, R.id.button_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_comment:
                // Passing null starts a top-level comment rather than a reply.
                sendCommentWindow(null);
                break;
            case R.id.iv_fav:
                mPresenter.requestFav(mPostId);
                break;
            case R.id.iv_like:
                mPresenter.requestLike(mPostId);
                break;
        }
    }


    // 点击评论弹窗
    private void sendCommentWindow(CommentBean commentBean) {
        // Each call builds a new popup and edit box and overwrites mPopupWindow and
        // mEditCommentContent, so the dismiss and send handlers act on the latest one.
        mCommentBean = commentBean;
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_edit, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        // Being focusable with INPUT_METHOD_NEEDED lets the edit box take the keyboard, and
        // ADJUST_RESIZE keeps the popup above it. The activity behind is dimmed to 0.5 alpha until
        // dismissal restores 1.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        ScreenUtils.backgroundAlpha(getActivity(), 0.5f);
        mEditCommentContent = (EditText) contentView.findViewById(R.id.edit_comment);
        //过滤表情
        InputFilter[] filters = {FilterUtil.getInputFilterProhibitEmoji()};

        mEditCommentContent.setFilters(filters);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils.backgroundAlpha(getActivity(), 1f);
                mEditCommentContent.clearFocus();
                mPopupWindow.setFocusable(false);
            }
        });


        //发送评论
        Button btnSend = (Button) contentView.findViewById(R.id.button_send);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only zero-length text is rejected here.
                if (mEditCommentContent.getText().length() <= 0) {
                    ToastUtils.showShort("评论内容不能为空！");
                    return;
                }
                // The popup closes before the request is sent; the result arrives in
                // onCommentSuccess or onError.
                mPopupWindow.dismiss();
                CommentBean commentBean = new CommentBean();
                commentBean.setPostId(mPostId);
                commentBean.setContent(mEditCommentContent.getText().toString());
                // A reply carries the target comment's id as parentId; a top-level comment leaves
                // it unset.
                if (mCommentBean != null) {
                    commentBean.setParentId(mCommentBean.getCommentId());
                }

                mPresenter.requestSendComment(commentBean);
            }
        });

        // The keyboard is requested after 300 ms, giving the popup time to be shown first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //显示输入法
                ScreenUtils.showSoftInputFromWindow(mEditCommentContent);
            }
        }, 300);
    }


}
