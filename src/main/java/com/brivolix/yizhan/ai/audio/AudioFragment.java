/*
 * Plays one course item in a GSY video player at the top of the screen and shows below it a
 * three-page pager holding an HTML description, the course catalog and the comment list. initView
 * builds the tabs and asks the presenter either for the whole course list (when a course id is
 * known) or for one item, whose reply in onAudioInfo then requests the list. onAudioList picks the
 * index to play, and setSelectIndex loads that item into the player, header, description and
 * comments. Choosing a paid item asks for confirmation and then a purchase, and a PayEvent
 * received over EventBus reloads the list on the bought index. For portrait media, the measured
 * height and the two frame touch callbacks let a vertical drag over the pager resize the player,
 * with the gesture state shared through mAudioScrollParam.
 */
package com.brivolix.yizhan.ai.audio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.ai.adapter.VideoCommentAdapter;
import com.brivolix.yizhan.ai.bean.AudioScrollParam;
import com.brivolix.yizhan.ai.bean.CourseVideo;
import com.brivolix.yizhan.ai.bean.VideoComment;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.event.PayEvent;
import com.brivolix.yizhan.home.data.bean.BaseCommentBean;
import com.brivolix.yizhan.ui.views.VideoCatalogView;
import com.brivolix.yizhan.utils.CommonUtils;
import com.brivolix.yizhan.utils.CountDownTimerUtil;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.FilterUtil;
import com.brivolix.yizhan.utils.HtmlUtils;
import com.brivolix.yizhan.utils.ImageJavascriptInterface;
import com.brivolix.yizhan.utils.ImageWebViewClient;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.StringUtils;
import com.brivolix.yizhan.utils.TabItemFactory;
import com.brivolix.yizhan.utils.VideoUtils;
import com.brivolix.yizhan.wxapi.ShareDialog;
import com.brivolix.yizhan.wxapi.WxPayBean;
import com.brivolix.yizhan.wxapi.WxPayUtil;
import com.brivolix.yizhan.wxapi.WxShareUtils;
import com.jaeger.library.StatusBarUtil;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioFragment extends BaseFragment<AudioContract.Presenter> implements TouchInterceptFrameLayout.FrameTouchInterceptEvent, AudioContract.View, VideoUtils.VideoInformations, AGVideo.PlayCallback, VideoCatalogView.ChangeVideoListener {

    /**
     * Pixel margin used when resizing: a drag that ends within this distance of the minimum height
     * snaps to the minimum, and a tab tap collapses the player once it is taller than the full
     * height minus twice this value.
     */
    private int mDampSpace = 10; //阻尼
    /**
     * Built with this fragment as its callback, so measurements started in refreshInfo come back
     * through dealWithVideoInformation.
     */
    private VideoUtils videoUtils = new VideoUtils(this);  //获取音频信息

    // 音频，预告音频和非预告音频 ++++++++++++++++
    private CourseVideo mCourseVideo = null;
    /**
     * Catalog position whose purchase was confirmed; it stays null until a buy is requested, and
     * onMessageEvent copies it into mCurrentIndex after a successful payment.
     */
    private Integer mBuyIndex;
    /**
     * -1 means unset. mCourseId decides in initView which request starts the page, and a set
     * mVideoId makes onAudioList search the list for that item instead of using mCurrentIndex.
     */
    private Long mVideoId = -1L, mCourseId = -1L;
    /**
     * Position in the catalog list of the item now loaded; setSelectIndex, onAudioList and
     * onMessageEvent all write it, and onChangeVideoClick compares against it.
     */
    private Integer mCurrentIndex = 0; //选中的位置
    /**
     * Shared by both frame touch callbacks: it keeps the down position, the player height at
     * touch-down, the measured full height, the minimum height and whether the gesture began
     * inside the pager.
     */
    private AudioScrollParam mAudioScrollParam = new AudioScrollParam();


    /*********tab切换 start*************/
    PopupWindow mPopupWindow;
    /**
     * Rebound to the new popup's text field on every sendCommentWindow call; the dismiss listener
     * and the send button read it.
     */
    EditText mEditCommentContent;
    CommonPagerAdapter audioViewPagerAdapter;
    /**
     * Third pager page; isScrollTop measures its scroll offset to decide whether a downward drag
     * may grow the player.
     */
    RecyclerView mCommentRecyclerView;
    /**********tab切换 end*********/

    @BindView(R.id.jz_video)
    StandardGSYVideoPlayer mJzvdStd;
    @BindView(R.id.tv_title)
    TextView mTvTitle;    //标题
    @BindView(R.id.tv_look_count)
    TextView mTvLookCount;  //xx人观看
    @BindView(R.id.tv_video_count)
    TextView mTvVideoCount; //共xx节课
    @BindView(R.id.tv_price)
    TextView mTvPrice; //价格


    // 音频描述内容 标题:描述|目录|评论 start
    @BindView(R.id.frame_main)
    TouchInterceptFrameLayout mMainFrame;
    /**
     * First pager page; isScrollTop asks it directly whether it is scrolled to the top.
     */
    private ScrollTopScrollView mWebScrollView; //音频描述
    private WebView mWebView; //音频描述的内容
    private VideoCatalogView mVideoCatalogView; //音频

    private VideoCommentAdapter commentAdapter; //音频评论
    /**
     * Comment being replied to; null means the next comment is posted on the current item itself
     * rather than as a reply.
     */
    private VideoComment mVideoComment; //音频评论
    @BindView(R.id.tabLayout)
    DslTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    // 音频描述内容 标题:描述|目录|评论 end -------------------------------------


    private OrientationUtils orientationUtils = null; //切换全屏


    /**
     * Only the video id is passed, so mCourseId stays -1 and initView starts with
     * requestAudioInfo.
     */
    public static AudioFragment newInstance(Long mVideoId) {
        AudioFragment fragment = new AudioFragment(mVideoId);
        return fragment;
    }

    /**
     * Leaves both ids at -1 and the index at 0.
     */
    public AudioFragment(){
        super();
    }

    public AudioFragment(Long mVideoId){
        super();
        this.mVideoId = mVideoId;
    }

    /**
     * With a course id, initView requests the list directly, and since mVideoId stays -1,
     * onAudioList plays the given index without searching.
     */
    public AudioFragment(Long mCourseId, int currentIndex){
        super();
        this.mCourseId = mCourseId;
        this.mCurrentIndex = currentIndex;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_audio;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());

        // Must run before the request below and before setChangeVideoListener, because it creates
        // mVideoCatalogView and the pager pages that the presenter replies fill in.
        initTabLayout(); //视频目录

        // A known course id loads the list at once; otherwise the single item is fetched first to
        // learn its course id.
        if(mCourseId != -1L) {
            mPresenter.requestAudioList(mCourseId);
        }else {
            mPresenter.requestAudioInfo(mVideoId);
        }

        mVideoCatalogView.setChangeVideoListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Subscription exists only while resumed, so a payment result is received here only when
        // the fragment is in the foreground.
        EventBus.getDefault().unregister(this);
        // Pauses playback while hidden; onResume resumes it.
        mJzvdStd.getCurrentPlayer().onVideoPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);

        mJzvdStd.getCurrentPlayer().onVideoResume(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and then detaches the orientation listener created in initAudioInfo.
        mJzvdStd.getCurrentPlayer().release();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * Dims the host window: sendCommentWindow passes 0.5 when the popup opens and the dismiss
     * listener restores 1. The dim flag is added on every call.
     */
    public void backgroundAlpha(float alpha){
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;//0.0-1.0
        getActivity().getWindow().setAttributes(lp);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void initTabLayout() {
        //先定义滑动
        mTabLayout.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
            @Override
            public Unit invoke(DslTabLayoutConfig dslTabLayoutConfig) {
                // On tab selection: moves the pager to the same index, shows the send bar only on
                // the comment page (index 2), and collapses an expanded player to its minimum
                // height.
                dslTabLayoutConfig.setOnSelectItemView(new Function4<View, Integer, Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(View view, Integer index, Boolean aBoolean, Boolean aBoolean2) {
                        int showIndex = index.intValue();
                        mViewPager.setCurrentItem(showIndex);

                        if(showIndex == 2){
                            getView().findViewById(R.id.layout_send_msg).setVisibility(View.VISIBLE);
                        }else{
                            getView().findViewById(R.id.layout_send_msg).setVisibility(View.GONE);
                        }

                        // Example: with a full height of 900 and a margin of 10 the threshold is
                        // 880, so a player at 885 collapses to the minimum while one at 880 keeps
                        // its size.
                        if(mJzvdStd.getHeight() > mAudioScrollParam.getAudioHeight() - mDampSpace*2){

                            // 缩小到最小高度
                            setAudioHeight(mAudioScrollParam.getMinHeight());
                        }
                        return false;
                    }
                });
                return null;
            }
        });

        //再定义视频
        List<View> pages = new ArrayList<>();

        // 描述信息
        mWebScrollView = new ScrollTopScrollView(getContext());
        LinearLayout linearLayout = new LinearLayout(getContext());
        mWebView = new WebView(getContext());
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        // JavaScript is needed for the "handler" interface that refreshInfo registers for images
        // in the description.
        mWebView.getSettings().setJavaScriptEnabled(true);
        linearLayout.addView(mWebView);
        mWebScrollView.addView(linearLayout);
        // Page order is 0 description, 1 catalog, 2 comments; the tab callback and isScrollTop
        // rely on these indices, and the titles below follow the same order.
        pages.add(mWebScrollView); //添加到第一个view

        // 目录
        mVideoCatalogView = new VideoCatalogView(getContext(), new ArrayList<CourseVideo>());
        pages.add(mVideoCatalogView); //添加到第二个view

        // 评论
        mCommentRecyclerView = new RecyclerView(getContext());
        commentAdapter = new VideoCommentAdapter(getContext(),new ArrayList<>());
        // Shown in place of the list while the adapter holds no comments.
        commentAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(),"暂无评论"));
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCommentRecyclerView.setAdapter(commentAdapter);
        pages.add(mCommentRecyclerView); //添加到第三个view

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because onComments fills the adapter only with VideoComment
                // objects, stored as BaseCommentBean.
                VideoComment item = (VideoComment)adapter.getData().get(position);
                switch (view.getId()) {
                    // Reply opens the popup with this comment as parent; like goes to the
                    // presenter, and onCommentLikeSuccess updates the row.
                    case R.id.tv_comment:
                        sendCommentWindow(item);
                        break;
                    case R.id.tv_like:
                        mPresenter.requestCommentLike(item.getCommentId());
                        break;
                    default:
                        break;
                }
            }
        });

        audioViewPagerAdapter = new CommonPagerAdapter(pages);
        final List<String> titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.audio_tab_desc));
        titles.add(getResources().getString(R.string.audio_tab_catalog));
        titles.add(getResources().getString(R.string.audio_tab_comment));
        audioViewPagerAdapter.setTitles(titles);

        //添加标题视图
        for (String title : titles) {
            // One tab view per title, added before install so tab indices match pager pages.
            mTabLayout.addView(TabItemFactory.createHomeTabText(getContext(), title));
        }

        mViewPager.setAdapter(audioViewPagerAdapter);


        // Links the pager and the tab layout so a swipe and a tab selection move each other.
        ViewPager1Delegate.Companion.install(mViewPager, mTabLayout);

        audioViewPagerAdapter.notifyDataSetChanged();
    }


    // 初始化课程
    private void initAudioInfo() {
        // Runs each time an item is selected: it sets the media URL, starts playback at once, and
        // rebuilds the rotation helper for the new player state.
        mJzvdStd.setVisibility(View.VISIBLE);
        mJzvdStd.setAutoFullWithSize(true);
        mJzvdStd.setReleaseWhenLossAudio(false);
        mJzvdStd.setUp(mCourseVideo.getVideoUrl(), true, "");
        mJzvdStd.setIsTouchWiget(true);
        //自动开始
        mJzvdStd.startPlayLogic();

        //外部辅助的旋转，帮助全屏
        if (orientationUtils != null) {
            // The previous helper's listener is released before replacement, since this method
            // runs again on every lesson change.
            orientationUtils.releaseListener();
        }
        orientationUtils = new OrientationUtils(getActivity(), mJzvdStd);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);

        // 点击全屏按钮
        mJzvdStd.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                //第一个布尔参数是否隐藏actionbar，第二个是否隐藏statusbar
                mJzvdStd.startWindowFullscreen(getActivity(), false, true);
            }
        });
        //隐藏返回键
        mJzvdStd.getBackButton().setVisibility(View.GONE);

        // Starts the shared CountDownTimerUtil singleton when playback is prepared or resumed, and
        // ends it on stop, completion, auto-complete or error.
        mJzvdStd.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏
                orientationUtils.setEnable(mJzvdStd.isRotateWithSystem());
                // Each successful prepare counts one play for the current item.
                onPlayCallback();
                CountDownTimerUtil.getInstance().start();
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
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

        // Locking the screen disables rotation and unlocking enables it; onConfigurationChanged
        // passes the same helper to the player.
        mJzvdStd.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        // Cover image shown before playback, loaded from the current item's cover URL.
        ImageView thumbImageView = new ImageView(getContext());
        //加载图片
        mJzvdStd.setThumbImageView(thumbImageView);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //glide加载图片框架
        Glide.with(getContext()).load(mCourseVideo.getVideoCover()).into(thumbImageView);

    }

    // 获取视频信息最后再load刷新页面信息
    private void refreshInfo() {
        // 设置课程视图
        initAudioInfo();

        // 获取视频宽，高，时长(时长和视频一致忽略）
        try {
            // Measurement results arrive in dealWithVideoInformation; any exception is printed and
            // swallowed so the rest of the page still fills, and the player keeps its layout
            // height.
            videoUtils.getVideoWidthAndHeightAndVideoTimes(mCourseVideo.getVideoUrl());
        }catch (Exception e){
            e.printStackTrace();
        }

        // 设置标题
        mTvTitle.setText(mCourseVideo.getTitle());

        // 设置浏览量
        Long playerCount = mCourseVideo.getPlayerCount() == null? 0 : mCourseVideo.getPlayerCount();
        // A null play count is shown as 0.
        mTvLookCount.setText(playerCount + "人学习");

        if(mCourseVideo.getDescribe() != null) {
            // 设置描述框内容
            List<String> urlList = HtmlUtils.returnImageUrlsFromHtml(mCourseVideo.getDescribe());
            // Image URLs found in the description HTML are handed to the JavaScript interface so
            // the page's images can be acted on from the WebView.
            ImageJavascriptInterface imageJavascriptInterface = new ImageJavascriptInterface(this, urlList);
            mWebView.addJavascriptInterface(imageJavascriptInterface, "handler");
            mWebView.setWebViewClient(new ImageWebViewClient());
            // 设置新的HTML内容
            mWebView.loadDataWithBaseURL(null, HtmlUtils.getNewData(mCourseVideo.getDescribe()), "text/html", "utf-8", null);
        }

        // 设置选中
        mVideoCatalogView.setSelectId(mCourseVideo.getVideoId());

        // 设置要花的钱
        if(mCourseVideo.getIsCharge() == StationConstant.IS_CHARGE.YES && mCourseVideo.getPrice() != null){
            // The price is shown only when the charge flag is YES and a price exists; every other
            // case shows the free label.
            mTvPrice.setText("¥ " +  mCourseVideo.getPrice().toString());
        } else {
            mTvPrice.setText("免费");
        }
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onAudioList(List<CourseVideo> list) {
        // Lesson count label comes from the list size.
        mTvVideoCount.setText(list.size() + "讲");
        mVideoCatalogView.setNewData(list);

        // Searches by id with Objects.equals because both are boxed Longs. Example: ids 5, 8, 9
        // with mVideoId 8 give index 1; when no id matches, mCurrentIndex keeps its previous
        // value.
        if(mVideoId != -1L) {
            for (int i = 0; i < list.size(); i++) {
                if (Objects.equals(list.get(i).getVideoId(), mVideoId)) {
                    mCurrentIndex = i;
                    break;
                }
            }
        }

        setSelectIndex(mCurrentIndex); //播放当前选中的一集
    }

    @Override
    public void onAudioInfo(CourseVideo courseVideo) {
        // Only the course id is used here; mVideoId is kept, so the following onAudioList selects
        // this item in the full list.
        mCourseId = courseVideo.getCourseId();
        mPresenter.requestAudioList(courseVideo.getCourseId());
    }

    @Override
    public void onComments(List<VideoComment> list) {
        // Copied into a BaseCommentBean list to match the adapter's element type.
        List<BaseCommentBean> mList = new ArrayList<>();
        for(VideoComment comment : list){
            mList.add(comment);
        }

        commentAdapter.setNewData(mList);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommentSuccess() {
        //评论成功
        mPresenter.requestComment(mCourseVideo.getVideoId());
        // Reloads the current item's comments so the new one appears, then closes the popup.
        ToastUtils.showShort("评论成功！");
        mPopupWindow.dismiss();
    }

    @Override
    public void onCommentLikeSuccess(Long itemId, int type) {
        // Updates only rows whose state differs, so a repeated reply cannot double count. Example:
        // isLike 0 with 4 likes and type 1 gives isLike 1 with 5 likes; a second identical reply
        // leaves it unchanged. Any other type decrements.
        commentAdapter.getData().forEach(item->{
            if(Objects.equals(item.getCommentId(), itemId)){
                if(type != item.getIsLike()) {
                    item.setIsLike(type);

                    if (type == 1) {
                        item.setLikeCount(item.getLikeCount() + 1);
                    } else {
                        item.setLikeCount(item.getLikeCount() - 1);
                    }
                }
            }

        });
        commentAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.button_comment, R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_comment:
                sendCommentWindow(null);
                break;
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.iv_share:
                ShareDialog shareDialog = new ShareDialog(getContext());
                // One link built from the current item's id is used for both share targets and for
                // copying.
                String link = "https://share.example/share/video/" + mCourseVideo.getVideoId();
                shareDialog.setOnShareClick(new ShareDialog.OnShareClick() {
                    @Override
                    public void onFriendShareClick() {
                        // The first argument, 0 here and 1 below, selects the share target; the
                        // description is reduced to plain text for the summary.
                        WxShareUtils.shareWeb(0, link, mCourseVideo.getTitle(), StringUtils.getHtmlTextByJsoup(mCourseVideo.getDescribe()), mCourseVideo.getVideoCover());
                    }

                    @Override
                    public void onMomentsShareClick() {
                        WxShareUtils.shareWeb(1, link, mCourseVideo.getTitle(), StringUtils.getHtmlTextByJsoup(mCourseVideo.getDescribe()), mCourseVideo.getVideoCover());
                    }

                    @Override
                    public void onCopyClick() {
                        CommonUtils.copy(getContext(), link);
                        ToastUtils.showShort("复制成功");
                    }
                });

                shareDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Starts payment with the returned data; the outcome comes back as a PayEvent handled in
     * onMessageEvent.
     */
    @Override
    public void onBuySuccess(WxPayBean result) {
        //调起预支付
        WxPayUtil.wechatPay(getContext(), getActivity(), result);
    }

    // 发表评论
    private void sendCommentWindow(VideoComment comment) {
        // Kept in a field so the send button knows whether this is a reply. Each call builds a new
        // popup and replaces the stored one.
        mVideoComment = comment;

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_edit,null);
        mPopupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);// 可以点击屏幕外部推出
        mPopupWindow.setFocusable(true);
        //PopupWindow点击外部区域,让软键盘关闭并自适应调整界面
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Lets the popup move above the soft keyboard instead of being covered by it.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 显示位置
        mPopupWindow.showAtLocation(getView(), Gravity.BOTTOM,0,0);

        // Dims the page behind the popup; the dismiss listener restores full opacity.
        backgroundAlpha(0.5f);
        mEditCommentContent = (EditText) contentView.findViewById(R.id.edit_comment);
        // Rejects emoji input in the comment text.
        mEditCommentContent.setFilters(new InputFilter[]{FilterUtil.getInputFilterProhibitEmoji()});


        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                mEditCommentContent.clearFocus();
                mPopupWindow.setFocusable(false);
            }
        });

        // 发表评论
        Button btn_send_comment = (Button)contentView.findViewById(R.id.button_send);
        btn_send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text only shows a toast and leaves the popup open; whitespace-only text
                // passes because only the length is checked.
                if(mEditCommentContent.getText().length() > 0){
                    mPopupWindow.dismiss(); //隐藏

                    // The new comment carries the current course id and the id of the item now
                    // playing.
                    VideoComment comment = new VideoComment();
                    comment.setCourseId(mCourseId);
                    comment.setVideoId(mCourseVideo.getVideoId());
                    comment.setContent(mEditCommentContent.getText().toString());

                    // 是评论视频还是评论评论
                    if(mVideoComment != null){
                        // A reply points to the comment it answers through its parent id.
                        comment.setParentId(mVideoComment.getCommentId());
                    }

                    mPresenter.requestSendComment(comment);
                }else{
                    ToastUtils.showShort("评论内容不能为空！");
                }
            }
        });


        // 显示键盘
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 300 ms after the popup is shown, once its field is attached to a window and
                // can take focus.
                showSoftInputFromWindow( mEditCommentContent);
            }
        }, 300);
    }

    /**
     * Makes the field focusable, focuses it, then asks the input method service to show the
     * keyboard for it.
     */
    public void showSoftInputFromWindow(EditText editText) {
        // 设置可获得焦点
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        // 请求获得焦点
        editText.requestFocus();
        // 调用系统输入法
        InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }

    /******************************视频的增跳转和网络监听等******************************/
    @Override
    public void onPlayCallback() {
        // Called from onPrepared, so every prepare of the current item adds one play.
        mPresenter.requestAddPlayCount(mCourseVideo.getVideoId());
    }


    //更改选中索引
    private void setSelectIndex(int index) {
        // The index must be within the catalog's list. It swaps the current item, reloads player,
        // header and description through refreshInfo, then requests that item's comments.
        mCurrentIndex = index;
        mCourseVideo = mVideoCatalogView.getCourseVideos().get(index);

        //刷新合理数据
        refreshInfo();
        mPresenter.requestComment(mCourseVideo.getVideoId());
    }

    // 购买成功后刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayEvent event) {
        // Result code 0 is success. The bought position becomes the current index, and clearing
        // mVideoId stops onAudioList from searching for the first item again; reloading the list
        // refreshes each item's bought state.
        if (event.resultCode == 0) {
            ToastUtils.showShort("购买成功");
            mCurrentIndex = mBuyIndex;
            if (mBuyIndex != null) {
                mVideoId = -1L;
            }
            mPresenter.requestAudioList(mCourseId);
        }
    }

    // 更改视频
    @Override
    public void onChangeVideoClick(int position, CourseVideo video) {
        // Tapping the item already playing does nothing.
        if(mCurrentIndex != position){
            CourseVideo courseVideo = mVideoCatalogView.getCourseVideos().get(position);
            // Any one of these lets the item play without paying: no charge flag, marked not
            // charged, no or zero price, or already bought. compareTo is used so that a price of
            // 0.00 also counts as zero, which equals would miss because of the scale.
            if(courseVideo.getIsCharge() == null  ||
                    courseVideo.getIsCharge() == StationConstant.IS_CHARGE.NO  ||
                    courseVideo.getPrice() == null ||
                    courseVideo.getPrice().compareTo(BigDecimal.valueOf(0)) == 0 ||
                    courseVideo.getIsBuy() == 1){
                setSelectIndex(position);
            } else {
                // Title shows the price with two decimals. Confirm sends the buy request and
                // remembers the position; cancel only closes the dialog.
                new AlertDialog.Builder(getActivity()).setTitle(String.format("确定花费%.2f元购买视频吗？",courseVideo.getPrice().floatValue()))
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.requestBuyVideo(courseVideo.getVideoId());
                                mBuyIndex = position; // 临时保存
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                return;
                            }
                        })
                        .show();
            }
        }
    }

    ///***********获取视频宽高回调start**************/
    // 在回调中逻辑处理
    @Override
    public void dealWithVideoInformation(float width, float height, float videoTimes) {
        // Only portrait media (height greater than width) is resized; for other media no touch
        // callback is registered, so drag resizing stays off.
        if(height > width){ // 竖屏视频

            // Scales the height to the screen width, capped at two thirds of the screen height.
            // Example: 720x1280 media on a 1080x2340 screen gives 1280/720*1080 = 1920, above the
            // cap of 1560, so 1560 is used.
            float mLayoutParamsHeight = height / width * ScreenUtils.getScreenWidth();
            float minMaxHeight = ScreenUtils.getScreenHeight()*2f/3;
            if(mLayoutParamsHeight < minMaxHeight){
                // Below the cap the fractional part is dropped.
                mLayoutParamsHeight = (int)mLayoutParamsHeight;
            }else{
                mLayoutParamsHeight = minMaxHeight;
            }
            // 记录mAudioHeight
            mAudioScrollParam.setAudioHeight((int)mLayoutParamsHeight);

            // 设置高度
            setAudioHeight((int)mLayoutParamsHeight);

            // 设置滑动监听
            mMainFrame.setFrameTouchInterceptEvent(AudioFragment.this);
        }
    }

    /**
     * Heights outside the range from the minimum to the measured full height are ignored without
     * change, so callers clamp to the minimum themselves. The width is always the screen width.
     */
    private void setAudioHeight(int mLayoutParamsHeight) {
        if(mAudioScrollParam.getAudioHeight() >= mLayoutParamsHeight &&
                mLayoutParamsHeight >= mAudioScrollParam.getMinHeight()) {
            ViewGroup.LayoutParams mJzvdStdlayoutParams = mJzvdStd.getLayoutParams();
            mJzvdStdlayoutParams.width = ScreenUtils.getScreenWidth();
            mJzvdStdlayoutParams.height = mLayoutParamsHeight;
            mJzvdStd.setLayoutParams(mJzvdStdlayoutParams);
        }
    }


    /**
     * Records the down event and the current player height as the baseline that later MOVE offsets
     * are measured from.
     */
    private void resetDownInfo(MotionEvent event) {
        mAudioScrollParam.doDownAction(event);
        mAudioScrollParam.setDownHeight(mJzvdStd.getHeight());
    }

    /**
     * Decides whether the frame should take over a gesture for resizing; true claims it, false
     * lets the child views handle it.
     */
    @Override
    public boolean onFrameTouchIntercept(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // Touches on the player or tab bar are left alone and do not reset the drag baseline.
            if(inRangeOfView(mJzvdStd, event)  || inRangeOfView(mTabLayout, event)){  //音频框上操作和tab栏不用管
                return false;
            }else{
                resetDownInfo(event);
                boolean inRangeOfView = inRangeOfView(mViewPager, event);
                // Only gestures that began inside the pager are considered on MOVE.
                mAudioScrollParam.setInPageView(inRangeOfView);
            }
        }else if(event.getAction() == MotionEvent.ACTION_MOVE && mAudioScrollParam.isInPageView()) {
            // A downward drag while the current page is scrolled to the top grows the player.
            // Otherwise the gesture is claimed while the player is above its minimum, so an upward
            // drag shrinks it before the page scrolls.
            if (event.getY() - mAudioScrollParam.getDownY() > 0 && isScrollTop()) { //判断是否到顶，改版大小
                Log.i("AudioFragment:","code 600");
                return true;
            } else if (mJzvdStd.getHeight() > mAudioScrollParam.getMinHeight()){ //改变大小
                Log.i("AudioFragment:","code 604");
                return true;
            }
        }

        return false;
    }

    /**
     * Compares the event's coordinates with the view's on-screen bounds; points on an edge count
     * as inside.
     */
    private boolean inRangeOfView(View view, MotionEvent ev){
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        if(ev.getX() < x || ev.getX() > (x + view.getWidth()) || ev.getY() < y|| ev.getY() > (y + view.getHeight())){
            return false;
        }
        return true;
    }

    @Override
    public boolean onFrameTouchEvent(MotionEvent event) {
        //是否能处理坐标
        if(event.getAction() == MotionEvent.ACTION_DOWN && !inRangeOfView(mJzvdStd, event)
                && !inRangeOfView(mViewPager, event) && !inRangeOfView(mTabLayout, event)) {
            // A DOWN outside the player, pager and tab bar is consumed here.
            return true;
        }

        if(mAudioScrollParam.isDown()){
            if(event.getAction() == MotionEvent.ACTION_MOVE) {
                // Offset from the down point, minus a fixed 10. Example: down at Y 500 and move to
                // 650 give 140; with a down height of 600 the new height is 740, applied only if
                // it does not exceed the full height.
                float heightSpace = event.getY() - mAudioScrollParam.getDownY() - 10;

                if(Math.abs(heightSpace) > 0){
                    float newHeight = mAudioScrollParam.getDownHeight() + heightSpace;
                    // Skips the case where the target is near the minimum and the player is
                    // already there, so nothing is set again.
                    if (!(newHeight <= mAudioScrollParam.getMinHeight() + mDampSpace &&
                            mJzvdStd.getHeight() <= mAudioScrollParam.getMinHeight())) {
                        if (newHeight <= mAudioScrollParam.getMinHeight() + mDampSpace) {
                            // Snaps to the minimum. Example: minimum 300 and margin 10 turn a
                            // target of 305 into 300, and the baseline is reset so the next move
                            // is measured from the new height.
                            newHeight = mAudioScrollParam.getMinHeight();
                            if(mJzvdStd.getHeight() > newHeight) {
                                setAudioHeight((int) newHeight);
                                resetDownInfo(event);

                                Log.i("AudioFragment:","code 640");
                                return true;
                            }
                        } else if (newHeight > mAudioScrollParam.getMinHeight() + mDampSpace) {
                            // Above the snap zone the height is set directly; setAudioHeight still
                            // rejects values above the full height.
                            setAudioHeight((int) newHeight);
                            Log.i("AudioFragment:","code 647");
                            return true;
                        }
                    }
                }
            }else if(event.getAction() == MotionEvent.ACTION_CANCEL){
                // Cancel and up both end the drag, so further moves are ignored until the next
                // recorded down.
                mAudioScrollParam.releaseDownAction();
            }else if(event.getAction() == MotionEvent.ACTION_UP){
                mAudioScrollParam.releaseDownAction();
            }
        }
        return false;
    }

    //判断是否置顶
    private boolean isScrollTop() {
        // Checks the page shown for the current tab index; an unknown index counts as being at the
        // top.
        switch (mTabLayout.getCurrentItemIndex()){
            case 0:
                if(!mWebScrollView.isScrollTop()){
                    return false;
                }
                break;
            case 1:
                if(getScrollYDistance(mVideoCatalogView.getRecyclerView()) > 0){
                    return false;
                }
                break;
            case 2:
                if(getScrollYDistance(mCommentRecyclerView) > 0){
                    return false;
                }
                break;
            default: break;
        }

        return true;
    }

    // 判断 recyclerView 有没有置顶(到头部的滑动距离)
    public int getScrollYDistance(RecyclerView recyclerView) {
        // A missing list or layout manager counts as being at the top; the cast requires a
        // LinearLayoutManager.
        if(recyclerView == null){
            return 0;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if(layoutManager == null){
            return 0;
        }

        int position = layoutManager.findFirstVisibleItemPosition();

        View firstVisItem = layoutManager.findViewByPosition(position);

        int itemHeight = firstVisItem.getHeight();

        // Assumes all rows have the first visible row's height. Example: first visible position 3,
        // row height 120 and top -40 give 3*120 + 40 = 400.
        return (position) * itemHeight - firstVisItem.getTop();
    }

    ///***********获取视频宽高回调end**************/


    /******************************视频的增跳转和网络监听等******************************/
    /**
     * 当activity从主动方向切换，比如反向切换时，也需要通知
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes the configuration change and the rotation helper to the player so it can update
        // its fullscreen state.
        mJzvdStd.onConfigurationChanged(getActivity(), newConfig, orientationUtils, true, true);
    }

    /**
     * Returns to portrait first, then asks GSYVideoManager to leave window fullscreen.
     */
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(getContext())) {
        }
    }

}
