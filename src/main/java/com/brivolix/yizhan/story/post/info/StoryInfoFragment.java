/*
 * Shows one story and its comments in a single RecyclerView, with the story's title, column, video
 * or pictures inflated as a header above the comment rows. initView builds the header and the
 * adapter, then asks the presenter for the content and for the comments; the View callbacks fill
 * the header, replace the comment rows, and redraw follow and like state. mContent stays null
 * until onContentInfo runs, so the header click listeners check it first. Comments are written in
 * a bottom popup built by sendCommentWindow, which records the comment being replied to; after a
 * successful send the whole comment list is reloaded.
 */
package com.brivolix.yizhan.story.post.info;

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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.home.data.bean.BaseCommentBean;
import com.brivolix.yizhan.story.StoriesHomePage.StoriesHomeActivity;
import com.brivolix.yizhan.story.adapter.StoryCommentAdapter;
import com.brivolix.yizhan.story.bean.StoriesComment;
import com.brivolix.yizhan.story.bean.StoriesCommentVo;
import com.brivolix.yizhan.story.bean.StoriesContent;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.utils.BigImageUtils;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.FilterUtil;
import com.brivolix.yizhan.utils.ScreenUtils;
import com.brivolix.yizhan.utils.StationConstant;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Shows one story (title, column, video or pictures) and its comments in a single list. The story
 * itself is the list's header view.
 */
public class StoryInfoFragment extends BaseFragment<StoryInfoContract.Presenter> implements StoryInfoContract.View {

    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;
    @BindView(R.id.rv_story)
    RecyclerView rvStory;
    /**
     * Bound together with onViewClicked, so a tap on this icon requests a like for the story.
     */
    @BindView(R.id.iv_like)
    ImageView mIvLike;

    /**
     * These header views live in the separately inflated header, not in the fragment layout, so
     * initView assigns them instead of the view binding.
     */
    private TextView mTvTitle;
    private TextView mTvAuthor;
    private TextView mTvTime;
    private TextView mButtonFollow;
    private JzvdStd mJzvdStd;
    private LinearLayout mLayoutPictures;

    /**
     * getData holds only comment beans; the header view is kept apart from the data list.
     */
    private StoryCommentAdapter commentAdapter;
    /**
     * Popup and edit box are recreated on each sendCommentWindow call; the dismiss and send
     * listeners read these fields, so they act on the most recent popup.
     */
    PopupWindow mPopupWindow;
    EditText mEditCommentContent;
    /**
     * The comment being replied to, or null for a comment on the story itself; set when the popup
     * opens and read when send is tapped.
     */
    BaseCommentBean mParentComment;

    /**
     * Null until onContentInfo arrives; the follow and author click listeners do nothing while it
     * is null.
     */
    private StoriesContent mContent;
    /**
     * Given at construction and used for every presenter request, so it is known before the
     * content loads.
     */
    private Long mContentId;

    /**
     * Stores the content id used by the requests in initView and by later callbacks.
     */
    public StoryInfoFragment(Long contentId) {
        mContentId = contentId;
    }

    public static StoryInfoFragment newInstance(Long contentId) {
        return new StoryInfoFragment(contentId);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_story_info;
    }

    @Override
    protected void initView(View rootView) {
        // Transparent, light-mode status bar so the title area draws beneath it with dark status
        // icons.
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());

        // Inflated with a null root because the adapter owns it as a header; with no root, layout
        // params on the header's root element are ignored.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_story_info_head, null);
        mTvTitle = headView.findViewById(R.id.tv_title);
        mTvAuthor = headView.findViewById(R.id.tv_author);
        mTvTime = headView.findViewById(R.id.tv_time);
        mButtonFollow = headView.findViewById(R.id.button_follow);
        mJzvdStd = headView.findViewById(R.id.jz_video);
        mLayoutPictures = headView.findViewById(R.id.layout_pictures);
        // The column id comes from mContent, so a tap before the content has loaded is ignored.
        mButtonFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContent != null) {
                    mPresenter.requestFollowStories(mContent.getStoriesId());
                }
            }
        });
        // Opens the column's home page for the same column id, again only once content is present.
        mTvAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContent != null) {
                    StoriesHomeActivity.start(getContext(), mContent.getStoriesId());
                }
            }
        });

        commentAdapter = new StoryCommentAdapter(getContext(), new ArrayList<>());
        rvStory.setLayoutManager(new LinearLayoutManager(getContext()));
        // setHeaderAndEmpty(true) keeps the story header visible while the empty view shows, so a
        // story with no comments still displays.
        commentAdapter.addHeaderView(headView);
        commentAdapter.setHeaderAndEmpty(true);
        rvStory.setAdapter(commentAdapter);
        // Shows a no-comments message below the header whenever the comment list is empty.
        commentAdapter.setEmptyView(EmptyUtil.geTopEmpty(getContext(), "暂无评论"));

        // The two requests are independent: content fills only the header, and comments fill only
        // the rows.
        mPresenter.requestContentInfo(mContentId);
        mPresenter.requestComments(mContentId);

        // A child click on a comment row either opens the reply popup for that comment or asks the
        // presenter to like it; the cast relies on every data item being a BaseCommentBean, which
        // onComments supplies.
        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BaseCommentBean item = (BaseCommentBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_comment:
                        sendCommentWindow(item);
                        break;
                    case R.id.tv_like:
                        mPresenter.requestSendCommentLike(item.getCommentId());
                        break;
                }
            }
        });
    }

    /**
     * Fills the header from a loaded story and keeps it for the header click listeners. A null
     * follow or like flag becomes 0, which shows the follow button unselected and the plain like
     * icon.
     */
    @Override
    public void onContentInfo(StoriesContent content) {
        mContent = content;
        mTvTitle.setText(content.getTitle());
        mTvAuthor.setText(content.getStoriesName());
        mTvTime.setText(content.getCreateTime());
        onFollowSuccess(content.getIsFollow() == null ? 0 : content.getIsFollow());
        onLikeSuccess(content.getIsLike() == null ? 0 : content.getIsLike());

        // e.g. "a.jpg,b.jpg" gives two images and null or empty gives none; String.split drops
        // trailing empty strings, so "a.jpg," gives one.
        List<String> imageList = new ArrayList<>();
        if (!TextUtils.isEmpty(content.getPictures())) {
            imageList.addAll(Arrays.asList(content.getPictures().split(",")));
        }
        // Cleared first so that loading content again does not stack a second set of images.
        mLayoutPictures.removeAllViews();
        // A video story shows the player with its first picture as poster; other stories show
        // their pictures one under another.
        if (StationConstant.CONTENT_TYPE.VIDEO.equals(content.getContentType())) {
            mJzvdStd.setVisibility(View.VISIBLE);
            mJzvdStd.setUp(content.getVideos(), content.getTitle());
            // Without pictures the player keeps its default poster.
            if (imageList.size() > 0) {
                mJzvdStd.posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(imageList.get(0)).into(mJzvdStd.posterImageView);
            }
        } else {
            mJzvdStd.setVisibility(View.GONE);
            // Each picture gets a full-width, wrap-height image with an 8 dp gap below;
            // adjustViewBounds lets the height follow the image's aspect ratio.
            for (int i = 0; i < imageList.size(); i++) {
                // Copied into a final local so each listener opens the viewer at its own picture;
                // e.g. tapping the third image opens position 2 of the full list.
                final int position = i;
                ImageView imageView = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = SizeUtils.dp2px(8);
                imageView.setLayoutParams(params);
                imageView.setAdjustViewBounds(true);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BigImageUtils.showBigImage(getContext(), imageList, position);
                    }
                });
                Glide.with(getContext()).load(imageList.get(i)).into(imageView);
                mLayoutPictures.addView(imageView);
            }
        }
    }

    /**
     * An empty message falls back to a content-not-found text, and confirming the dialog closes
     * the hosting activity.
     */
    @Override
    public void onInfoError(String msg) {
        if (TextUtils.isEmpty(msg)) msg = "内容不存在！";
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

    /**
     * Wraps each StoriesComment as a StoriesCommentVo so the adapter works only with
     * BaseCommentBean, then replaces the whole list; an empty list brings up the empty view.
     */
    @Override
    public void onComments(List<StoriesComment> commentList) {
        List<BaseCommentBean> list = new ArrayList<>();
        for (StoriesComment comment : commentList) {
            list.add(new StoriesCommentVo(comment));
        }
        commentAdapter.setNewData(list);
    }

    /**
     * onContentInfo also calls this with the content's flag, so the initial state and later
     * results share one mapping; e.g. 0, or any value other than -1 and 1, shows "+ 关注"
     * unselected.
     */
    @Override
    public void onFollowSuccess(int isFollow) {
        // -1 hides the button (the reader's own column), 1 means followed.
        if (isFollow == -1) {
            mButtonFollow.setVisibility(View.GONE);
        } else if (isFollow == 1) {
            mButtonFollow.setVisibility(View.VISIBLE);
            mButtonFollow.setText("已关注");
            mButtonFollow.setSelected(true);
        } else {
            mButtonFollow.setVisibility(View.VISIBLE);
            mButtonFollow.setText("+ 关注");
            mButtonFollow.setSelected(false);
        }
    }

    /**
     * 1 shows the lit icon; any other value, including the 0 used for null, shows the plain one.
     */
    @Override
    public void onLikeSuccess(int isLike) {
        mIvLike.setImageResource(isLike == 1 ? R.mipmap.icon_like_light : R.mipmap.icon_like);
    }

    /**
     * Applies a comment like result locally instead of reloading. An item changes only when its id
     * matches and its flag actually differs, so a repeated result is not counted twice; e.g. count
     * 5 with isLike going from 0 to 1 becomes 6, and going back to 0 returns it to 5.
     */
    @Override
    public void onCommentLikeSuccess(Long commentId, int isLike) {
        for (BaseCommentBean item : commentAdapter.getData()) {
            if (Objects.equals(item.getCommentId(), commentId) && !Objects.equals(item.getIsLike(), isLike)) {
                item.setIsLike(isLike);
                item.setLikeCount(item.getLikeCount() + (isLike == 1 ? 1L : -1L));
            }
        }
        // Redraws all rows, since the position of the matching row is not tracked.
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Reloads the whole comment list so the new comment or reply shows in place.
     */
    @Override
    public void onCommentSuccess() {
        ToastUtils.showShort("评论成功");
        mPresenter.requestComments(mContentId);
    }

    /**
     * Bound by the view binding to the comment button and the like icon; the comment button opens
     * the popup for a top-level comment.
     */
    @OnClick({R.id.button_comment, R.id.iv_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_comment:
                sendCommentWindow(null);
                break;
            case R.id.iv_like:
                // Likes the story by id; the icon changes only when onLikeSuccess is called.
                mPresenter.requestLikeContent(mContentId);
                break;
        }
    }

    // 点击评论弹窗；comment 为空时评论故事，否则回复该评论
    private void sendCommentWindow(BaseCommentBean comment) {
        // Kept in a field because the send listener runs later and needs to know whether this is a
        // reply.
        mParentComment = comment;
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_edit, null);
        // Focusable with INPUT_METHOD_NEEDED and ADJUST_RESIZE so the keyboard can open and push
        // the input bar up instead of covering it.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown at the bottom of the fragment's root view, and the window is dimmed to half alpha
        // while it is open.
        mPopupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        ScreenUtils.backgroundAlpha(getActivity(), 0.5f);
        mEditCommentContent = (EditText) contentView.findViewById(R.id.edit_comment);
        // Keeps emoji out of the comment text through the project's input filter.
        mEditCommentContent.setFilters(new InputFilter[]{FilterUtil.getInputFilterProhibitEmoji()});
        // Undoes the dimming and drops focus whenever the popup closes, whether through send or a
        // touch outside.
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
                // Only zero length is rejected here; e.g. a single space counts as content.
                if (mEditCommentContent.getText().length() <= 0) {
                    ToastUtils.showShort("评论内容不能为空！");
                    return;
                }
                // Dismissed before the request is made, so the dimming is undone while the send is
                // pending.
                mPopupWindow.dismiss();
                StoriesComment storiesComment = new StoriesComment();
                storiesComment.setContentId(mContentId);
                storiesComment.setCommentContent(mEditCommentContent.getText().toString());
                // A reply carries the parent's comment id; a top-level comment leaves parentId
                // null.
                if (mParentComment != null) {
                    storiesComment.setParentId(mParentComment.getCommentId());
                }
                mPresenter.requestSendComment(storiesComment);
            }
        });

        // Shows the keyboard 300 ms after the popup has been shown rather than at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ScreenUtils.showSoftInputFromWindow(mEditCommentContent);
            }
        }, 300);
    }
}
