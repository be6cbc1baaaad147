/*
 * Shows one question by its id. initView wires the tab pager and the comment list, then asks the
 * presenter for the question and its comments. The presenter answers through the View callbacks:
 * onQuestionInfo fills the header, WebView, tabs and optional player, and onComments fills the
 * list. Clicks on like, favourite, share and comment go back to the presenter, and its success
 * callbacks update icons and data in place. mQuestionInfo is null until onQuestionInfo runs, and
 * share is ignored until then. mCommentBean links the reply popup to its send button.
 */
package com.brivolix.yizhan.home.question;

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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.BBCBrowser.BBCUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.browser.BrowserUtils;
import com.brivolix.yizhan.home.adapter.BBCRecommendGoodItemAdapter;
import com.brivolix.yizhan.home.adapter.QuestionCommentAdapter;
import com.brivolix.yizhan.home.adapter.RecommendQuestionAdapter;
import com.brivolix.yizhan.home.data.bean.BBCGoodsItem;
import com.brivolix.yizhan.home.data.bean.BaseCommentBean;
import com.brivolix.yizhan.home.data.bean.QuestionComment;
import com.brivolix.yizhan.home.data.bean.QuestionInfo;
import com.brivolix.yizhan.search.adapter.CourseSearchItemAdapter;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;
import com.brivolix.yizhan.utils.CommonUtils;
import com.brivolix.yizhan.utils.CountDownTimerUtil;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.FilterUtil;
import com.brivolix.yizhan.utils.HtmlUtils;
import com.brivolix.yizhan.utils.ScreenUtils;
import com.brivolix.yizhan.utils.StringUtils;
import com.brivolix.yizhan.utils.TabItemFactory;
import com.brivolix.yizhan.utils.YZRecyclerViewUtils;
import com.brivolix.yizhan.wxapi.ShareDialog;
import com.brivolix.yizhan.wxapi.WxShareUtils;
import com.jaeger.library.StatusBarUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Every request is keyed by the question id taken in the constructor, so an instance serves
 * exactly one question.
 */
public class QuestionInfoFragment extends BaseFragment<QuestionInfoContract.Presenter> implements QuestionInfoContract.View {

    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_fav)
    ImageView mIvFav;
    @BindView(R.id.iv_like)
    ImageView mIvLike;

    @BindView(R.id.jz_video)
    StandardGSYVideoPlayer mJzvdStd;
    @BindView(R.id.wv_content)
    WebView mWebView;

    OrientationUtils orientationUtils;
    PopupWindow mPopupWindow;
    EditText mEditCommentContent;

    @BindView(R.id.view_pager)
    ViewPagerForScrollView mViewPager;
    @BindView(R.id.tabLayout)
    DslTabLayout tabLayout;
    private CommonPagerAdapter mCommonPagerAdapter;

    /**
     * Used in every presenter request and in the share link. It does not depend on the loaded
     * info, so likes, favourites and comments work before it arrives.
     */
    private Long mQuestionId;
    private QuestionInfo mQuestionInfo;
    /**
     * The comment being replied to, or null for a top-level comment. It is set each time the popup
     * opens and read when send is tapped.
     */
    QuestionComment mCommentBean;
    QuestionCommentAdapter mCommentAdapter;

    public QuestionInfoFragment(Long questionId) {
        this.mQuestionId = questionId;
    }

    public static QuestionInfoFragment newInstance(Long questionId) {
        return new QuestionInfoFragment(questionId);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_question_info;
    }

    @Override
    protected void initView(View view) throws Exception {
        // Makes the status bar transparent and switches it to light mode, so its icons stay
        // readable over the page's light background.
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());
        // Both the pager and the comment adapter are built before the requests go out.
        // onQuestionInfo and onComments then find them ready whenever they return.
        initPageView();
        initRecyclerView();

        mPresenter.requestQuestionInfo(mQuestionId);
        mPresenter.requestComments(mQuestionId);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The player follows the fragment lifecycle, pausing here and resuming in onResume.
        mJzvdStd.onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mJzvdStd.onVideoResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player managed by GSYVideoManager, not just this fragment's.
        GSYVideoManager.releaseAllVideos();
    }

    private void initPageView() {
        mCommonPagerAdapter = new CommonPagerAdapter(new ArrayList<>());
        mViewPager.setAdapter(mCommonPagerAdapter);
        // Connects the tab strip to the pager so that selecting a tab and swiping a page stay in
        // step. Tabs added later in setPageView join this link.
        ViewPager1Delegate.Companion.install(mViewPager, tabLayout);
    }

    private void initRecyclerView() {
        mCommentAdapter = new QuestionCommentAdapter(getContext(), new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mCommentAdapter);
        // Shown when setNewData gets an empty list, for example a question with no comments yet.
        mCommentAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无评论"));
        mCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_like:
                        mPresenter.requestSendCommentLike(((QuestionComment) adapter.getData().get(position)).getCommentId());
                        break;
                    case R.id.tv_comment:
                        sendCommentWindow(((QuestionComment) adapter.getData().get(position)));
                        break;
                }
            }
        });
    }

    /**
     * Adds up to three pages and a tab for each. Every section adds its page and its tab together,
     * so tab i always matches page i. For example, with no goods, 2 courses and 3 recommended
     * questions, the pager has 2 pages with the course tab first. If all three lists are null or
     * empty, the pager gets no pages.
     */
    private void setPageView(QuestionInfo questionInfo) {
        List<View> views = new ArrayList<>();
        List<String> strings = new ArrayList<>();
        if (questionInfo.getGoodsItemList() != null && questionInfo.getGoodsItemList().size() > 0) {
            BBCRecommendGoodItemAdapter bbcRecommendGoodItemAdapter = new BBCRecommendGoodItemAdapter(questionInfo.getGoodsItemList());
            RecyclerView recommendGoodView = new RecyclerView(getContext());
            recommendGoodView.setLayoutManager(new LinearLayoutManager(getContext()));
            recommendGoodView.setAdapter(bbcRecommendGoodItemAdapter);
            recommendGoodView.addItemDecoration(new LinearDividerDecoration(0, 1f, SizeUtils.dp2px(5), getResources().getColor(R.color.yz_divider_line_color)));
            bbcRecommendGoodItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping a recommended good opens its detail screen by its goods id.
                    BBCUtils.startGoodInfoActivity(getContext(), ((BBCGoodsItem) adapter.getData().get(position)).getGoods_id());
                }
            });
            views.add(recommendGoodView);
            tabLayout.addView(TabItemFactory.createHomeTabText(getContext(), "编辑推荐"));
        }

        if (questionInfo.getCourseList() != null && questionInfo.getCourseList().size() > 0) {
            RecyclerView courseView = YZRecyclerViewUtils.createCourseView(getContext());
            courseView.addItemDecoration(new LinearDividerDecoration(0, 1f, SizeUtils.dp2px(5), getResources().getColor(R.color.yz_divider_line_color)));
            ((CourseSearchItemAdapter) courseView.getAdapter()).setNewData(questionInfo.getCourseList());
            views.add(courseView);
            tabLayout.addView(TabItemFactory.createHomeTabText(getContext(), "相关课程"));
        }

        if (questionInfo.getRecommendQuestions() != null && questionInfo.getRecommendQuestions().size() > 0) {
            RecyclerView questionView = YZRecyclerViewUtils.createRecommendQuestionView(getContext());
            ((RecommendQuestionAdapter) questionView.getAdapter()).setNewData(questionInfo.getRecommendQuestions());
            views.add(questionView);
            tabLayout.addView(TabItemFactory.createHomeTabText(getContext(), "相关文章"));
        }

        // The custom pager gets the same list, so it can measure its children against the pages it
        // shows.
        mViewPager.setChildrenViews(views);
        mViewPager.setOffscreenPageLimit(mCommonPagerAdapter.getCount());
        mCommonPagerAdapter.setViews(views);
        mCommonPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLikeSuccess(int isLike) {
        // A value of 1 means liked and shows the red icon. Any other value shows the plain icon.
        mIvLike.setImageResource(isLike == 1 ? R.mipmap.dz_red : R.mipmap.icon_question_like);
    }

    @Override
    public void onQuestionInfo(QuestionInfo questionInfo) {
        // Stored first so that the share handler and the favourite icon below can read it.
        this.mQuestionInfo = questionInfo;
        ((TextView) getView().findViewById(R.id.tv_title)).setText(questionInfo.getTitle());
        ((TextView) getView().findViewById(R.id.tv_time)).setText(questionInfo.getPublicTime());
        ((TextView) getView().findViewById(R.id.tv_author)).setText(questionInfo.getUserName());
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // The HTML is loaded with a null base URL, so relative links in the content have no base
        // to resolve against. The next call passes the WebView to BrowserUtils for link taps.
        mWebView.loadDataWithBaseURL(null, HtmlUtils.getNewData(questionInfo.getContent()), "text/html", "utf-8", null);
        BrowserUtils.shouldOverrideUrlLoading(getContext(), mWebView);
        // Avatar is not written to disk cache, is cropped to a circle, and falls back to the cover
        // image when loading fails.
        Glide.with(getContext())
                .load(questionInfo.getUserCover())
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .circleCrop()
                        .error(R.mipmap.cover))
                .into((ImageView) getView().findViewById(R.id.tv_cover));

        setPageView(questionInfo);
        mIvFav.setImageResource(mQuestionInfo.getIsFav() == 0 ? R.mipmap.collect : R.mipmap.collect_light);

        // Prefers the HLS stream and falls back to the audio URL when the HLS URL is null or
        // empty.
        String playUrl = "";
        if (TextUtils.isEmpty(questionInfo.getHlsUrl())) {
            playUrl = questionInfo.getAudioUrl();
        } else {
            playUrl = questionInfo.getHlsUrl();
        }

        // The player is shown and auto-started only for question type 2 with a non-empty URL.
        // Every other case hides it.
        if (questionInfo.getQuestionType().equals(Integer.valueOf("2")) && !TextUtils.isEmpty(playUrl)) {
            mJzvdStd.setVisibility(View.VISIBLE);
            mJzvdStd.setReleaseWhenLossAudio(false);
            mJzvdStd.setUp(playUrl, true, "");
            mJzvdStd.setIsTouchWiget(true);
            mJzvdStd.startPlayLogic();
            // The CountDownTimerUtil singleton runs only while media plays. It starts on prepare
            // or resume and ends on stop, completion or error, in normal and full screen alike.
            mJzvdStd.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                    CountDownTimerUtil.getInstance().start();
                }

                @Override
                public void onClickStop(String url, Object... objects) {
                    super.onClickStop(url, objects);
                    CountDownTimerUtil.getInstance().end();
                }

                @Override
                public void onClickStopFullscreen(String url, Object... objects) {
                    super.onClickStopFullscreen(url, objects);
                    CountDownTimerUtil.getInstance().end();
                }

                @Override
                public void onClickResume(String url, Object... objects) {
                    super.onClickResume(url, objects);
                    CountDownTimerUtil.getInstance().start();
                }

                @Override
                public void onClickResumeFullscreen(String url, Object... objects) {
                    super.onClickResumeFullscreen(url, objects);
                    CountDownTimerUtil.getInstance().start();
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    CountDownTimerUtil.getInstance().end();
                }

                @Override
                public void onPlayError(String url, Object... objects) {
                    super.onPlayError(url, objects);
                    CountDownTimerUtil.getInstance().end();
                }

                @Override
                public void onComplete(String url, Object... objects) {
                    super.onComplete(url, objects);
                    CountDownTimerUtil.getInstance().end();
                }
            });

            // Replaces the player's own full-screen click with startWindowFullscreen on the host
            // activity.
            mJzvdStd.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mJzvdStd.startWindowFullscreen(getActivity(), false, true);
                }
            });
        } else {
            mJzvdStd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onComments(List<QuestionComment> questionComments) {
        // The adapter is null only before initRecyclerView has run. The list is copied element by
        // element into a List<BaseCommentBean> because setNewData takes the base type.
        if (mCommentAdapter != null) {
            List<BaseCommentBean> data = new ArrayList<>();
            for (QuestionComment bean : questionComments) {
                data.add(bean);
            }
            mCommentAdapter.setNewData(data);
            mCommentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFavSuccess(int isFav) {
        // 0 shows the plain icon, and any other value shows the highlighted one, so 1 and 2 look
        // the same.
        if (isFav == 0) {
            mIvFav.setImageResource(R.mipmap.collect);
        } else {
            mIvFav.setImageResource(R.mipmap.collect_light);
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Both share icons open the same dialog. The link is built from mQuestionId, but title, text
     * and image come from mQuestionInfo, so share taps are ignored until the question info has
     * loaded.
     */
    @OnClick({R.id.button_comment,R.id.iv_bottom_share, R.id.iv_fav, R.id.iv_share, R.id.iv_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
            case R.id.iv_bottom_share:
                if (mQuestionInfo == null) return;
                ShareDialog shareDialog = new ShareDialog(getContext());
                String link = "https://app.example/share/question/" + mQuestionId;
                shareDialog.setOnShareClick(new ShareDialog.OnShareClick() {
                    @Override
                    public void onFriendShareClick() {
                        WxShareUtils.shareWeb(0, link, mQuestionInfo.getTitle(),
                                StringUtils.getHtmlTextByJsoup(mQuestionInfo.getContent()),
                                mQuestionInfo.getQuestionImg());
                    }

                    @Override
                    public void onMomentsShareClick() {
                        WxShareUtils.shareWeb(1,link, mQuestionInfo.getTitle(),
                                StringUtils.getHtmlTextByJsoup(mQuestionInfo.getContent()),
                                mQuestionInfo.getQuestionImg());
                    }

                    @Override
                    public void onCopyClick() {
                        CommonUtils.copy(getContext(), link);
                        ToastUtils.showShort("复制成功");
                    }
                });
                shareDialog.show();
                break;
            case R.id.button_comment:
                // A null bean sends a top-level comment with no parent id.
                sendCommentWindow(null);
                break;
            case R.id.iv_like:
                // Like and favourite send only the id. The icons change only when onLikeSuccess or
                // onFavSuccess reports the new state.
                mPresenter.requestLikeQuestion(mQuestionId);
                break;
            case R.id.iv_fav:
                mPresenter.requestFav(mQuestionId);
                break;
        }
    }

    /**
     * Every call inflates a new popup and overwrites mPopupWindow and mEditCommentContent, which
     * the dismiss and send listeners read through the fields.
     */
    private void sendCommentWindow(QuestionComment bean) {
        mCommentBean = bean;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_edit, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        // Dims the activity to half opacity while the popup is open. The dismiss listener restores
        // it to full.
        ScreenUtils.backgroundAlpha(getActivity(), 0.5f);
        mEditCommentContent = view.findViewById(R.id.edit_comment);
        // Emoji are filtered out as the user types.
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
        Button button = view.findViewById(R.id.button_send);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows a toast and keeps the popup open. Otherwise the popup is
                // dismissed first, then the comment is sent. A reply carries the tapped comment's
                // id as its parent id.
                if (mEditCommentContent.getText().length() > 0) {
                    mPopupWindow.dismiss();
                    QuestionComment bean = new QuestionComment();
                    bean.setPostId(mQuestionId);
                    bean.setContent(mEditCommentContent.getText().toString());
                    if (mCommentBean != null) {
                        bean.setParentId(mCommentBean.getCommentId());
                    }
                    mPresenter.requestSendComment(bean);
                } else {
                    ToastUtils.showShort("评论内容不能为空！");
                }
            }
        });
        // The keyboard is requested 300 ms later, once the popup has been shown and can take
        // focus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ScreenUtils.showSoftInputFromWindow(mEditCommentContent);
            }
        }, 300);

    }

    @Override
    public void onCommentSuccess() {
        ToastUtils.showShort("评论成功");
        // Reloads the whole comment list rather than inserting the new comment locally.
        mPresenter.requestComments(mQuestionId);
        // The scroll to adapter position 1 runs 500 ms later and is skipped when getContext() is
        // null, that is, once the fragment is no longer attached.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext()!=null){
                    recyclerView.scrollToPosition(1);
                }
            }
        }, 500);
    }

    @Override
    public void onCommentLikeSuccess(Long commentId, int like) {
        // Matches by Long.equals, so ids are compared by value. A liked comment gains one and an
        // unliked one loses one, so a count of 4 becomes 5 when like is 1 and 3 otherwise.
        mCommentAdapter.getData().forEach(bean -> {
            if (bean.getCommentId().equals(commentId)) {
                bean.setIsLike(like);
                bean.setLikeCount(bean.getLikeCount() + (like == 1 ? 1 : -1));
            }
        });
        mCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onInfoError(String msg) {
        // A null or empty message is replaced by a fixed default. Confirming the dialog closes the
        // host activity.
        if (TextUtils.isEmpty(msg)) {
            msg = "问题不存在！";
        }

        new AlertDialog.Builder(getContext())
                .setTitle("提示 ")
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishActivity();
                    }
                })
                .show();
    }
    /**
     * Returns true only when the player was in full screen. That back press just leaves full
     * screen, and false leaves the press to the caller.
     */
    public boolean onBackPressed() {
        if (mJzvdStd.isIfCurrentIsFullscreen()) {
            mJzvdStd.onBackFullscreen();
            return true;
        }
        return false;

    }
}
