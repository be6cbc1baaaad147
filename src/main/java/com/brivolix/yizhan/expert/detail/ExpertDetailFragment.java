/*
 * Shows an expert's profile page: a collapsing header with cover, name, title, introduction and an
 * optional voice clip, plus two swipeable lists of the expert's posts and consult questions.
 * initView builds both pages and asks the presenter for the profile, the consult list and, half a
 * second later, the posts. The presenter answers through the View callbacks, which fill the header
 * or the page adapters. mExpert, set by onExpertInfo, is read by the follow button, sharing and
 * the voice player. One MediaPlayer lives from initView until onDestroy, and EventBus registration
 * spans onCreate to onDestroy.
 */
package com.brivolix.yizhan.expert.detail;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.expert.adapter.ExpertQuestionItemAdapter;
import com.brivolix.yizhan.expert.ask.AskExpertActivity;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.bean.ExpertQuestion;
import com.brivolix.yizhan.expert.consult.ExpertConsultActivity;
import com.brivolix.yizhan.home.adapter.QuestionAdapter;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.post.adapter.PostItemAdapter;
import com.brivolix.yizhan.post.bean.Post;
import com.brivolix.yizhan.post.info.PostInfoActivity;
import com.brivolix.yizhan.ui.control.ExpandTextView;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;
import com.brivolix.yizhan.utils.CommonUtils;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.LoadingUtil;
import com.brivolix.yizhan.utils.StringUtils;
import com.brivolix.yizhan.utils.VoicePlayingBgUtil;
import com.brivolix.yizhan.wxapi.ShareDialog;
import com.brivolix.yizhan.wxapi.WxShareUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExpertDetailFragment extends BaseFragment<ExpertDetailContract.Presenter> implements ExpertDetailContract.View {
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.iv_big_cover)
    ImageView ivBigCover;
    @BindView(R.id.tv_tool_title)
    TextView tvToolTitle;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingtoolbarlayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tab_view)
    TabLayout tabLayout;
    @BindView(R.id.tv_attestation)
    TextView tvAttestation;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_sound)
    ImageView ivSound;
    @BindView(R.id.tv_introduction)
    ExpandTextView tvIntroduction;
    @BindView(R.id.button_follow)
    TextView tvFollow;

    private Long mExpertId;
    private CommonPagerAdapter mCommonPagerAdapter;
    private PostItemAdapter mPostItemAdapter;
    private Expert mExpert;
    private MediaPlayer mediaPlayer;
    private VoicePlayingBgUtil mVolicePlayingBg;

    /**
     * The id lives only in this field, not in fragment arguments, so it is set only when the
     * fragment is built through this constructor.
     */
    public ExpertDetailFragment(Long expertId) {
        this.mExpertId = expertId;
    }

    public static ExpertDetailFragment newInstance(Long expertId) {
        return new ExpertDetailFragment(expertId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessageEvent can refresh the consult
        // list while the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View rootView) throws Exception {
        // The player and the pages are created before any request goes out, because
        // initMediaPlayer, run from onExpertInfo, needs the player and the list callbacks write
        // into the page adapters.
        mediaPlayer = new MediaPlayer();
        initPageView();
        initCoordinatorLayoutEvent();
        mPresenter.requestExpertInfo(mExpertId);
        mPresenter.requestExpertChoicePost(mExpertId);
        // The post list request runs 500 ms later and is skipped if the fragment has no context by
        // then, as after leaving the screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    mPresenter.requestMyPost(mExpertId);
                }
            }
        }, 500);

        // The animation helper drives ivSound and is stopped whenever playback pauses or
        // completes, or the fragment is destroyed.
        mVolicePlayingBg = new VoicePlayingBgUtil(new Handler());
        mVolicePlayingBg.setImageView(ivSound);
    }

    private void initCoordinatorLayoutEvent() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // offset is zero when fully expanded and goes negative while collapsing, so offset
                // + height is the bar's visible height; the title appears once that falls to the
                // tab height plus 85 dp. Example with a 900 px bar, 120 px tabs and 85 dp = 255
                // px: the limit is 375, so offset -600 leaves 300 and shows the title, while -400
                // leaves 500 and hides it.
                if ((offset + appBarLayout.getHeight()) <= tabLayout.getHeight() + SizeUtils.dp2px(85)) {
                    tvToolTitle.setVisibility(View.VISIBLE);
                } else {
                    tvToolTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initMediaPlayer() {
        try {
            if (!TextUtils.isEmpty(mExpert.getPorfilesMp3())) {
                // The voice section shows once the player has prepared the source off the main
                // thread; a source that can't be set or prepared leaves it hidden.
                View sound = getView().findViewById(R.id.layout_expert_sound);
                sound.setVisibility(View.GONE);
                mediaPlayer.setOnPreparedListener(mp -> sound.setVisibility(View.VISIBLE));
                // Backslashes in the stored path are turned into forward slashes before it is used
                // as the data source.
                mediaPlayer.setDataSource(mExpert.getPorfilesMp3().replace("\\", "/"));
                mediaPlayer.prepareAsync();
                // When the clip ends, only the animation stops; the player stays prepared, so
                // tv_play can start it again.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mVolicePlayingBg.stopPlay();
                    }
                });
            } else {
                getView().findViewById(R.id.layout_expert_sound).setVisibility(View.GONE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initPageView() {
        // Titles and views are added in the same order, posts at index 0 and consult questions at
        // index 1. onExpertChoicePost looks up its adapter by index 1, so reordering these pages
        // breaks it.
        mCommonPagerAdapter = new CommonPagerAdapter(new ArrayList<View>());
        mViewPager.setAdapter(mCommonPagerAdapter);
        List<String> titles = new ArrayList<>();
        titles.add("发现");
        titles.add("专家咨询问答");
        mCommonPagerAdapter.setTitles(titles);
        List<View> views = new ArrayList<>();
        views.add(createPostRecyclerView());
        views.add(createConsultView());
        mCommonPagerAdapter.setViews(views);
        tabLayout.setupWithViewPager(mViewPager);
        mCommonPagerAdapter.notifyDataSetChanged();
    }

    private RecyclerView createConsultView() {
        // The adapter starts with no data; onExpertChoicePost later fills it or sets an empty
        // view.
        ExpertQuestionItemAdapter adapter = new ExpertQuestionItemAdapter(null);
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setPadding(SizeUtils.dp2px(20), 0, SizeUtils.dp2px(20), 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LinearDividerDecoration(
                0,
                0.5f,
                20,
                getResources().getColor(R.color.yz_divider_line_color)));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped row opens the consult dialogue identified by that question's
                // dialogueId.
                ExpertQuestion expertQuestion = (ExpertQuestion) adapter.getData().get(position);
                ExpertConsultActivity.start(getContext(), expertQuestion.getDialogueId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    default:
                        break;
                }
            }
        });
        return recyclerView;
    }

    private RecyclerView createPostRecyclerView() {
        mPostItemAdapter = new PostItemAdapter(null, getActivity());
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mPostItemAdapter);
        mPostItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The post adapter holds mixed item types; only Post rows open the post detail
                // screen, and other types ignore taps.
                MultiItemEntity multiItemEntity = (MultiItemEntity) adapter.getData().get(position);
                if (multiItemEntity instanceof Post) {
                    Post post = (Post) multiItemEntity;
                    PostInfoActivity.start(getContext(), post.getPostId(), null);
                }
            }
        });
        return recyclerView;
    }

    @Override
    public void onExpertInfo(Expert expert) {
        // Stored first because changeLikeButtonState, initMediaPlayer and the follow and share
        // handlers all read mExpert.
        this.mExpert = expert;
        tvToolTitle.setText(mExpert.getUserName());
        Glide.with(getContext()).load(mExpert.getBigCover()).into(ivBigCover);
        tvName.setText(mExpert.getUserName());
        tvAttestation.setText(mExpert.getAttestationTitle());
        tvIntroduction.setShowLines(5);
        tvIntroduction.setContentText(mExpert.getIntroduction());
        changeLikeButtonState();
        initMediaPlayer();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_expert_detail;
    }

    @Override
    public void onExpertChoicePost(List<ExpertQuestion> expertQuestionList) {
        RecyclerView consultRecyclerView = (RecyclerView) mCommonPagerAdapter.getViews().get(1);
        ExpertQuestionItemAdapter adapter = (ExpertQuestionItemAdapter) consultRecyclerView.getAdapter();
        // An empty list only sets the empty view; any items already in the adapter stay, since
        // setNewData is not called.
        if (expertQuestionList.size() == 0) {
            adapter.setEmptyView(EmptyUtil.geTopEmpty(getContext(), "暂无内容"));
        } else {
            adapter.setNewData(expertQuestionList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMyPostSuccess(List<Post> postList) {
        // Same handling as the consult list: an empty result sets the empty view and leaves
        // existing posts in place.
        if (postList.size() == 0) {
            mPostItemAdapter.setEmptyView(EmptyUtil.geTopEmpty(getContext(), "暂无内容"));
        } else {
            mPostItemAdapter.setNewPostData(postList);
            mPostItemAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMyQuestionSuccess(List<Question> questionList) {
        RecyclerView questionRecyclerView = (RecyclerView) mCommonPagerAdapter.getViews().get(1);
        QuestionAdapter adapter = (QuestionAdapter) questionRecyclerView.getAdapter();
        if (questionList.size() == 0) {
            adapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无内容"));
        } else {
            adapter.setNewData(questionList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFollowSuccess() {
        // Dismisses the loading dialog opened by the follow tap, then flips the local isLike so
        // the button label updates without reloading the expert.
        LoadingUtil.dismissLoadingDialog();
        mExpert.setIsLike(1);
        changeLikeButtonState();
        ToastUtils.showShort("关注成功");
    }

    @Override
    public void onCancelFollowSuccess() {
        LoadingUtil.dismissLoadingDialog();
        mExpert.setIsLike(0);
        changeLikeButtonState();
        ToastUtils.showShort("取消关注成功");
    }

    private void changeLikeButtonState() {
        //当前用户就是该专家时隐藏关注按钮
        if (mExpert.getUserId().equals(SPUtils.getInstance().getLong("KEY_USER_ID"))) {
            tvFollow.setVisibility(View.GONE);
        } else {
            if (mExpert.getIsLike() == 1) {
                tvFollow.setText("已关注");
            } else {
                tvFollow.setText("+ 关注");
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Also closes any loading dialog left from a follow request; a null message shows no
        // toast.
        LoadingUtil.dismissLoadingDialog();
        if (msg != null) {
            ToastUtils.showShort(msg);
        }
    }


    @OnClick({R.id.iv_consult, R.id.iv_back, R.id.iv_share, R.id.button_follow, R.id.tv_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_follow://关注
                // Follow and share taps are ignored until the expert info has arrived.
                if (mExpert == null) return;
                LoadingUtil.showLoadingDialog(getContext());
                // isLike 0 sends a follow request and any other value an unfollow; the result
                // arrives in onFollowSuccess, onCancelFollowSuccess or onError.
                if (mExpert.getIsLike() == 0) {
                    mPresenter.requestFollowExpert(mExpertId);
                } else {
                    mPresenter.requestCancelFollowExpert(mExpertId);
                }
                break;
            case R.id.iv_share:
                if (mExpert == null) return;
                ShareDialog shareDialog = new ShareDialog(getContext());
                // The shared link is built from the expert id. The friend and moments buttons pass
                // 0 and 1 to WxShareUtils, with the introduction converted from HTML to plain text
                // as the description.
                String link = "https://app.example/share/dialogue/" + mExpertId;
                shareDialog.setOnShareClick(new ShareDialog.OnShareClick() {
                    @Override
                    public void onFriendShareClick() {
                        WxShareUtils.shareWeb(0, link, mExpert.getUserName(), StringUtils.getHtmlTextByJsoup(mExpert.getIntroduction()), mExpert.getAvatar());
                    }

                    @Override
                    public void onMomentsShareClick() {
                        WxShareUtils.shareWeb(1, link, mExpert.getUserName(), StringUtils.getHtmlTextByJsoup(mExpert.getIntroduction()), mExpert.getAvatar());
                    }

                    @Override
                    public void onCopyClick() {
                        CommonUtils.copy(getContext(), link);
                        ToastUtils.showShort("复制成功");
                    }
                });
                shareDialog.show();
                break;
            case R.id.iv_consult:
                // Opening the ask screen needs only the id, so it works before the expert info has
                // loaded.
                AskExpertActivity.start(getContext(), mExpertId);
                break;
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.tv_play://播放音频
                // When the clip is not playing it restarts from the beginning rather than
                // resuming, so a pause followed by another tap plays it from the start.
                if (!mediaPlayer.isPlaying()) {
                    //从开头播放
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    //播放动画开始
                    mVolicePlayingBg.voicePlay();
                } else {
                    mediaPlayer.pause();
                    //播放动画停止
                    mVolicePlayingBg.stopPlay();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the animation before stopping and releasing the player; the post adapter is
        // destroyed last.
        if (mediaPlayer != null) {
            mVolicePlayingBg.stopPlay();
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mPostItemAdapter.destroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paused, not stopped, so the prepared player can play again when the user comes back.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mVolicePlayingBg.stopPlay();
        }
    }


    /**
     * Delivered on the main thread. Only the consult list is reloaded, and its response replaces
     * that page's data through onExpertChoicePost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AskExpertEvent askExpertEvent) {//刷新专家咨询问答列表
        mPresenter.requestExpertChoicePost(mExpertId);
    }
}
