/*
 * Runs the community post screen: a tab strip over a ViewPager with one pull-to-refresh post list
 * per tab, filled by the presenter. initView requests categories and ads. setClassifyListData then
 * rebuilds the tabs as a newest tab at 0, a follow tab at 1 and one tab per category, and fills
 * three lists kept parallel by tab position. Selecting a tab, refreshing or loading more sends a
 * paged request for that tab's id, and the results return through setData, which appends posts not
 * already shown and may insert an ad. Post events from EventBus remove deleted posts or prepend
 * newly published ones.
 */
package com.brivolix.yizhan.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.home.data.bean.QuestionClassify;
import com.brivolix.yizhan.post.adapter.PostItemAdapter;
import com.brivolix.yizhan.post.bean.Post;
import com.brivolix.yizhan.post.bean.PostAds;
import com.brivolix.yizhan.post.bean.PostTopMessage;
import com.brivolix.yizhan.post.info.PostInfoActivity;
import com.brivolix.yizhan.store.info.GoodInfoActivity;
import com.brivolix.yizhan.ui.control.CommonTitleViewNew;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.LoadingUtil;
import com.brivolix.yizhan.utils.TabItemFactory;
import com.brivolix.yizhan.utils.UnReadMessageManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostFragment extends BaseFragment<PostContract.Presenter> implements PostContract.View {

    @BindView(R.id.tab_layout)
    DslTabLayout dslTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.title_bar_view)
    CommonTitleViewNew titleView;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Pool of ads from requestPostAds; setData picks from it at random and removes each ad it
     * shows, so an ad appears once until the pool is replaced.
     */
    private List<PostAds> mPostAdsList = new ArrayList<>();

    /**
     * 适配器
     */
    CommonPagerAdapter mCommonPagerAdapter;


    /**
     * smartRefreshLayouts, postItemAdapters and classifyList are parallel: entry i of each belongs
     * to tab i, and setClassifyListData clears and refills all three together.
     */
    private List<SmartRefreshLayout> smartRefreshLayouts = new ArrayList<>();

    private List<PostItemAdapter> postItemAdapters = new ArrayList<>();

    /**
     * 分类对应的id
     */
    private List<Long> classifyList = new ArrayList<>();

    public static PostFragment newInstance() {
        return new PostFragment();
    }

    /**
     * The negative sentinel ids -1 and -2 mark the two fixed tabs in classifyList, so request
     * dispatch can tell them apart from category ids.
     */
    private final String NEW_TAB_CLASSIFY_NAME = "社区";
    private final Long NEW_TAB_CLASSIFY = -1L;

    private final String FOLLOW_TAB_CLASSIFY_NAME = "关注";
    private final Long FOLLOW_TAB_CLASSIFY = -2L;


    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());
        UnReadMessageManager.getInstance().addBadge(titleView.getRightIcon());
        initPageView();
        initToolBar();
        titleView.setFragment(this);
        // initPageView has already created mCommonPagerAdapter, which setClassifyListData fills
        // when the categories arrive.
        mPresenter.requestClassifyList();
        mPresenter.requestPostAds();
    }

    private void initToolBar() {
        titleView.initToolBar(collapsingToolbarLayout, appBarLayout);
        titleView.setLeftLogoVisible(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime and paired with the unregister in
        // onDestroy, so post events are received even while the view is rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initPageView() {
        mCommonPagerAdapter = new CommonPagerAdapter(new ArrayList<>());
        mViewPager.setAdapter(mCommonPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                PostItemAdapter adapter = postItemAdapters.get(position);
                // Lazy loading: a tab that already holds items keeps them and sends no request;
                // tab 0 does not wait for this, because createRecyclerView auto-refreshes it.
                if (adapter.getData().size() > 0) {
                    return;
                }
                if (mPresenter == null) {
                    return;
                }
                Long classifyId = classifyList.get(position);
                if (FOLLOW_TAB_CLASSIFY.equals(classifyId)) {
                    mPresenter.requestFollowPost(position, 1, mPageSize);
                } else if (NEW_TAB_CLASSIFY.equals(classifyId)) {
                    mPresenter.requestNewestPost(position, 1, mPageSize);
                } else {
                    mPresenter.requestPostsByClassifyId(position, classifyId, 1, mPageSize);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initRefreshLayout(SmartRefreshLayout smartRefreshLayout, final int index, final Long classifyId) {
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // classifyId holds the very Long instance stored from the sentinel constants, so a
                // reference comparison identifies the two fixed tabs.
                if (FOLLOW_TAB_CLASSIFY == classifyId) {
                    mPresenter.requestFollowPost(index, 1, mPageSize);
                } else if (NEW_TAB_CLASSIFY == classifyId) {
                    mPresenter.requestNewestPost(index, 1, mPageSize);
                } else {
                    mPresenter.requestPostsByClassifyId(index, classifyId, 1, mPageSize);
                }

                RecyclerView recyclerView = smartRefreshLayout.findViewById(R.id.recyclerView);
                PostItemAdapter adapter = (PostItemAdapter) recyclerView.getAdapter();
                // The list is cleared and scrolled to the top before any result arrives, so the
                // refreshed page is appended to an empty list and nothing in it counts as a
                // duplicate.
                adapter.setNewData(new ArrayList<>());
                recyclerView.scrollToPosition(0);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                RecyclerView recyclerView = smartRefreshLayout.findViewById(R.id.recyclerView);
                PostItemAdapter adapter = (PostItemAdapter) recyclerView.getAdapter();

                // The next page comes from the number of items shown; ads count too. With page
                // size 10: 20 items give 20/10+1 = 3, and 10 posts plus 1 ad give 11/10+1 = 2.
                int pageIndex = (int) (adapter.getData().size() / mPageSize) + 1;
                if (FOLLOW_TAB_CLASSIFY == classifyId) {
                    mPresenter.requestFollowPost(index, pageIndex, mPageSize);
                } else if (NEW_TAB_CLASSIFY == classifyId) {
                    mPresenter.requestNewestPost(index, pageIndex, mPageSize);
                } else {
                    mPresenter.requestPostsByClassifyId(index, classifyId, pageIndex, mPageSize);
                }

            }
        });

        // Each call replaces the title listener, but the listener loops over every layout, so
        // whichever is set last covers all tabs; pull-to-refresh is allowed only while the title
        // bar reports its scroll as finished.
        titleView.setOnFinishScrollListener(new CommonTitleViewNew.OnFinishScrollListener() {
            @Override
            public void scrollStatus(boolean isFinish) {
                if (smartRefreshLayouts == null || smartRefreshLayouts.isEmpty()) {
                    return;
                }
                for (SmartRefreshLayout psrl : smartRefreshLayouts) {
                    psrl.setEnableRefresh(isFinish);
                }
            }
        });
    }

    private SmartRefreshLayout createRecyclerView(boolean isTopAd, final int index, Long classifyId) {
        PostItemAdapter adapter = new PostItemAdapter(null, getActivity());
        // Every caller passes true, so each tab's adapter gets setShowFollow(true).
        adapter.setShowFollow(isTopAd);

        // The layout root must be a SmartRefreshLayout that contains R.id.recyclerView, which both
        // refresh listeners look up.
        final SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_refresh_recyclerview, null);
        initRefreshLayout(smartRefreshLayout, index, classifyId);


        RecyclerView recyclerView = smartRefreshLayout.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adp, View view, int position) {
                if (view.getId() == R.id.layout_ads) {
                    // A click on an item's layout_ads child removes that item from the list.
                    adp.remove(position);
                    adp.notifyDataSetChanged();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity entity = (MultiItemEntity) adapter.getData().get(position);
                if (entity instanceof PostAds) {
                    PostAds ads = (PostAds) entity;
                    GoodInfoActivity.start(getContext(), ads.getItemId());
                } else if (entity instanceof Post) {
                    Post post = (Post) entity;
                    PostInfoActivity.start(getContext(), post.getPostId(), null);
                }
            }
        });

        if (index == 0) {
            // autoRefresh fires the refresh listener, which requests page 1; the other tabs load
            // when they are first selected.
            smartRefreshLayout.autoRefresh();
        }
        // The index passed in must equal this adapter's position in the lists, which holds because
        // setClassifyListData creates tabs in order after clearing the lists.
        postItemAdapters.add(adapter);
        smartRefreshLayouts.add(smartRefreshLayout);
        return smartRefreshLayout;
    }

    @Override
    public void onTopMessageData(List<PostTopMessage> list) {

    }

    @Override
    public void onFollowPostSuccess(int index, List<Post> list) {
        setData(index, list);
    }

    private int mPageSize = 10;

    /**
     * Adds only posts whose id is not already shown, then sets load-more from the raw result size.
     * With page size 10, a result of 7 posts turns load-more off. An empty list after merging
     * shows the empty view instead.
     */
    private void setData(int index, List<Post> list) {
        PostItemAdapter adapter = postItemAdapters.get(index);
        SmartRefreshLayout smartRefreshLayout = smartRefreshLayouts.get(index);
        List<Post> fresh = new ArrayList<>();
        for (Post p : list) {
            if (!containsPost(adapter, p)) {
                fresh.add(p);
            }
        }
        adapter.addData(fresh);

        if (adapter.getData() != null && adapter.getData().size() > 0) {
            finishRefresh(smartRefreshLayout, list.size() == mPageSize);
        } else {
            adapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无内容"));
            finishRefresh(smartRefreshLayout, false);
        }


        Long classifyId = classifyList.get(index);
        // On the follow tab, each full page of 10 adds one random ad from the pool at the end of
        // the list.
        if (FOLLOW_TAB_CLASSIFY == classifyId && mPostAdsList.size() > 0 && list.size() == mPageSize) {
            PostAds postAds = mPostAdsList.get(new Random().nextInt(mPostAdsList.size()));
            adapter.addData(postAds);
            mPostAdsList.remove(postAds);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Linear scan over the current items by post id; ad items are skipped.
     */
    private boolean containsPost(PostItemAdapter adapter, Post post) {
        for (MultiItemEntity entity : adapter.getData()) {
            if (entity instanceof Post && ((Post) entity).getPostId().equals(post.getPostId())) {
                return true;
            }
        }
        return false;
    }

    private void finishRefresh(SmartRefreshLayout smartRefreshLayout, boolean isHaveMore) {
        // Both are finished because the callback cannot tell whether a refresh or a load-more
        // started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.setEnableLoadMore(isHaveMore);
    }

    @Override
    public void onPostAdsSuccess(List<PostAds> list) {
        // Replaces the whole pool, so ads already shown can appear again.
        mPostAdsList = list;
    }

    @Override
    public void onError(String error) {
        ToastUtils.showShort(error);
        // The error carries no tab index, so every tab's spinners are stopped.
        if (smartRefreshLayouts != null && !smartRefreshLayouts.isEmpty()) {
            for (SmartRefreshLayout refreshLayout : smartRefreshLayouts) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        }

        LoadingUtil.dismissLoadingDialog();
    }

    @Override
    public void setClassifyListData(List<QuestionClassify> list) {
        // Full rebuild: tab views and all three parallel lists are emptied before the tabs are
        // created again.
        dslTabLayout.removeAllViews();
        classifyList.clear();
        postItemAdapters.clear();
        smartRefreshLayouts.clear();

        List<View> views = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        titles.add(NEW_TAB_CLASSIFY_NAME);
        classifyList.add(NEW_TAB_CLASSIFY);
        dslTabLayout.addView(TabItemFactory.createHomeTabText(getContext(), NEW_TAB_CLASSIFY_NAME));
        views.add(createRecyclerView(true, 0, NEW_TAB_CLASSIFY));


        titles.add(FOLLOW_TAB_CLASSIFY_NAME);
        classifyList.add(FOLLOW_TAB_CLASSIFY);
        dslTabLayout.addView(TabItemFactory.createHomeTabText(getContext(), FOLLOW_TAB_CLASSIFY_NAME));
        views.add(createRecyclerView(true, 1, FOLLOW_TAB_CLASSIFY));

        for (int j = 0; j < list.size(); j++) {
            QuestionClassify questionClassify = list.get(j);
            dslTabLayout.addView(TabItemFactory.createHomeTabText(getContext(), questionClassify.getName()));
            // titles holds only the two fixed names at this point, so index is 2 + j, the position
            // this page takes in the parallel lists.
            views.add(createRecyclerView(true, titles.size() + j, questionClassify.getId()));
            classifyList.add(questionClassify.getId());
        }
        mCommonPagerAdapter.setViews(views);
        mCommonPagerAdapter.setTitles(titles);
        // Links the tab strip and the pager so that selecting either one moves the other.
        ViewPager1Delegate.Companion.install(mViewPager, dslTabLayout);
        mCommonPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPostsData(int index, List<Post> list) {
        setData(index, list);
    }

    @OnClick({R.id.btn_publish})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_publish) {
            PublishPostActivity.start(getContext());
        }
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_post;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UnReadMessageManager.getInstance().removeBadge(titleView.getRightIcon());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletePostEvent(Post post) {
        //类型为2的事件不处理
        if (post != null && post.getMessageType() == 2) {
            return;
        }
        if (postItemAdapters == null || postItemAdapters.isEmpty()) {
            return;
        }

        for (int i = 0; i < postItemAdapters.size(); i++) {
            PostItemAdapter adapter = postItemAdapters.get(i);
            List<MultiItemEntity> itemEntities = adapter.getData();
            for (MultiItemEntity multiItemEntity : itemEntities) {
                if (!(multiItemEntity instanceof Post)) {
                    continue;
                }
                Post post1 = (Post) multiItemEntity;
                if (post != null && post.getMessageType() == 0) {
                    //1. 如果是删除的
                    if (post1.getPostId().equals(post.getPostId())) {
                        // The break ends the for-each right after the removal; continuing to
                        // iterate a list changed this way would throw
                        // ConcurrentModificationException.
                        itemEntities.remove(post1);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                } else if (post != null && post.getMessageType() == 1) {
                    //2. 新发表的帖子
                    Long classifyId = classifyList.get(i);
                    // A new post goes to the newest tab and to the tab of its own category. The
                    // loop reaches this only at the first Post item, so tabs with no posts yet are
                    // skipped. The break that follows also avoids a concurrent modification.
                    if (NEW_TAB_CLASSIFY == classifyId || classifyId.equals(post.getClassifyId())) {
                        itemEntities.add(0, post);
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the title view.
        titleView.onActivityResult(requestCode, resultCode, data);
    }

    public void refresh() {

    }
}
