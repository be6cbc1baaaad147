/*
 * Shows the story feed: a banner, a tab strip and a ViewPager with one refreshable list per tab.
 * initView builds an empty pager and asks the presenter for classifications and banner data.
 * setClassifyListData then rebuilds every tab: two fixed tabs, recommended (id -1) and followed
 * (id -2), followed by one tab per classification. Three parallel lists, classifyList,
 * storyContentItemAdapters and smartRefreshLayouts, are filled in the same tab order, so one
 * tabIndex picks the same tab in each. Refresh and load-more listeners choose a presenter request
 * from the tab's id, and setStoryData appends each result to the adapter at that tabIndex.
 */
package com.brivolix.yizhan.story.post;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.home.data.bean.MallBanner;
import com.brivolix.yizhan.home.data.bean.QuestionClassify;
import com.brivolix.yizhan.story.adapter.StoryContentItemAdapter;
import com.brivolix.yizhan.story.bean.StoriesContent;
import com.brivolix.yizhan.story.post.info.StoryInfoActivity;
import com.brivolix.yizhan.ui.control.CommonTitleViewNew;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.LoadingUtil;
import com.brivolix.yizhan.utils.TabItemFactory;
import com.brivolix.yizhan.utils.UnReadMessageManager;
import com.brivolix.yizhan.utils.YzViewUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

public class StoryPostFragment extends BaseFragment<StoryPostContract.Presenter> implements StoryPostContract.View {


    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.title_bar_view)
    CommonTitleViewNew titleView;
    @BindView(R.id.tab_layout)
    DslTabLayout dslTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.banner)
    XBanner xBannerView;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    private CommonPagerAdapter mCommonPagerAdapter;

    private final String ALL_TAB_CLASSIFY_NAME = "文化旅游";
    /**
     * -1 and -2 are sentinel ids for the two fixed tabs. They select requestRecommendContent and
     * requestFollowContent instead of a classification query.
     */
    private final Long ALL_TAB_CLASSIFY = -1L;
    private final String FOLLOW_TAB_CLASSIFY_NAME = "关注";
    private final Long FOLLOW_TAB_CLASSIFY = -2L;
    /**
     * Indexed by tabIndex in the order that setClassifyListData creates the pages, and cleared and
     * refilled whenever classifications arrive.
     */
    private List<SmartRefreshLayout> smartRefreshLayouts = new ArrayList<>();
    private List<StoryContentItemAdapter> storyContentItemAdapters = new ArrayList<>();
    /**
     * Rows requested per page. The same value is used to work out the next page number and to
     * decide whether more pages may exist.
     */
    private int mPageSize = 10;
    /**
     * 存储需要加载数据的列表ID
     */
    private List<Long> classifyList = new ArrayList<>();

    public static StoryPostFragment newInstance() {
        return new StoryPostFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_story_post;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());
        //添加角标
        UnReadMessageManager.getInstance().addBadge(titleView.getRightIcon());
        //设置页面
        initPageView();
        //设置顶部部分
        initToolBar();
        //加载banner
        initBannerView();
        titleView.setFragment(this);
        // The classification request is what eventually creates the tabs and their lists; until it
        // answers, the pager has no pages.
        mPresenter.requestStoryClassify();
        mPresenter.requestCourseBanner();

    }

    private void initToolBar() {
        // The tab strip's height is only known after layout. The listener therefore waits for the
        // first global layout, passes that height plus 15dp to the title view, and then removes
        // itself so that it runs only once.
        dslTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                titleView.initToolBar(collapsingToolbarLayout, appBarLayout, dslTabLayout.getHeight() + SizeUtils.dp2px(15));
                dslTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void initPageView() {
        mCommonPagerAdapter = new CommonPagerAdapter(new ArrayList<>());
        mViewPager.setAdapter(mCommonPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Switching to a tab that already holds items keeps them. An empty tab gets a
                // refresh instead, which is how every tab after the first loads its first page
                // lazily.
                if (storyContentItemAdapters.get(index).getData().size() > 0) {
                    return;
                }
                if (mPresenter == null){
                    return;
                }
                 smartRefreshLayouts.get(index).autoRefresh();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initBannerView() {
        YzViewUtils.initBannerView(getContext(), xBannerView, true, 0.4375f);
    }


    /**
     * Each tab's listeners capture its own tabIndex and classifyId, so the request they send
     * routes its result back to this same list.
     */
    private void initRefreshLayout(SmartRefreshLayout smartRefreshLayout, int tabIndex, Long classifyId) {
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The tab id picks the request: -1 means recommended, -2 means followed, and any
                // other value is a classification id. A refresh always asks for page 1.
                if (ALL_TAB_CLASSIFY == classifyId) {
                    //查询全部
                    mPresenter.requestRecommendContent(tabIndex, 1, mPageSize);
                } else if (FOLLOW_TAB_CLASSIFY == classifyId) {
                    //查询我的关注
                    mPresenter.requestFollowContent(tabIndex, 1, mPageSize);
                } else {
                    //查询其他推荐
                    mPresenter.requestStoryByClassifyId(tabIndex, classifyId, 1, mPageSize);
                }
                //清空列表并回到顶部
                RecyclerView recyclerView = smartRefreshLayout.findViewById(R.id.recyclerView);
                ((StoryContentItemAdapter) recyclerView.getAdapter()).setNewData(new ArrayList<>());
                recyclerView.scrollToPosition(0);
            }
        });

        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //当前列表已有数据，进行加载操作
                RecyclerView recyclerView = smartRefreshLayout.findViewById(R.id.recyclerView);
                List<StoriesContent> data = ((StoryContentItemAdapter) recyclerView.getAdapter()).getData();
                // The next page number comes from the items already shown. With mPageSize 10, 20
                // items give page 3.
                int pageIndex = (data.size() / mPageSize) + 1;
                if (ALL_TAB_CLASSIFY == classifyId) {
                    //查询全部
                    mPresenter.requestRecommendContent(tabIndex, pageIndex, mPageSize);
                } else if (FOLLOW_TAB_CLASSIFY == classifyId) {
                    //查询我的关注
                    mPresenter.requestFollowContent(tabIndex, pageIndex, mPageSize);
                } else {
                    //查询其他推荐
                    mPresenter.requestStoryByClassifyId(tabIndex, classifyId, pageIndex, mPageSize);
                }
            }
        });
        //监听标题栏滚动状态
        titleView.setOnFinishScrollListener(new CommonTitleViewNew.OnFinishScrollListener() {
            @Override
            public void scrollStatus(boolean isFinish) {
                if (smartRefreshLayouts == null || smartRefreshLayouts.isEmpty()) {
                    return;
                }
                for (SmartRefreshLayout layout : smartRefreshLayouts) {
                }
            }
        });
    }

    /**
     * Inflates one tab page, wires up its refresh layout and list, and appends the adapter and
     * refresh layout to the per-tab lists. Callers must create pages in tab order so that these
     * appends line up with tabIndex. Only tab 0 refreshes at creation; the other tabs wait for
     * onPageSelected.
     */
    private View createRecyclerView(boolean autoRefresh, int tabIndex, Long classifyId) {
        StoryContentItemAdapter storyContentItemAdapter = new StoryContentItemAdapter(new ArrayList<>());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_cardview_refresh_recyclerview, null);
        //刷新设置
        SmartRefreshLayout mRefreshLayout = view.findViewById(R.id.refreshLayout);
        initRefreshLayout(mRefreshLayout, tabIndex, classifyId);
        //设置列表内容
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LinearDividerDecoration(LinearLayoutManager.VERTICAL, SizeUtils.dp2px(0.5f), SizeUtils.dp2px(3), getResources().getColor(R.color.yz_content_gray_color)));

        //设置适配器
        recyclerView.setAdapter(storyContentItemAdapter);
        storyContentItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking an item opens StoryInfoActivity with that item's content id.
                StoriesContent item = (StoriesContent) adapter.getData().get(position);
                StoryInfoActivity.start(getContext(), item.getContentId());
            }
        });
        //开始加载数据
        if (tabIndex == 0) {
            mRefreshLayout.autoRefresh();
        }
        //保存相关的refresh
        storyContentItemAdapters.add(storyContentItemAdapter);
        smartRefreshLayouts.add(mRefreshLayout);
        return view;
    }

    /**
     * Appends one page of results to the tab's adapter and ends its refresh or load-more state.
     * Load more stays enabled only when the page was full: with mPageSize 10, a page of 10 keeps
     * it on, while a page of 7 or 0 turns it off. If the tab has no items at all, an empty view
     * reading "暂无内容" is shown and load more is switched off.
     */
    private void setData(int tabIndex, List<StoriesContent> postList) {
        StoryContentItemAdapter storyContentItemAdapter = storyContentItemAdapters.get(tabIndex);
        storyContentItemAdapter.addData(postList);
        //获取对应的refresh对象
        SmartRefreshLayout smartRefreshLayout = smartRefreshLayouts.get(tabIndex);
        if (storyContentItemAdapter.getData().size() <= 0) {
            storyContentItemAdapter.setEmptyView(EmptyUtil.geTopEmpty(getContext(), "暂无内容"));
            finishRefresh(smartRefreshLayout, false);
        } else {
            finishRefresh(smartRefreshLayout, postList.size() > 0 && postList.size() % mPageSize == 0 ? true : false);
        }
        storyContentItemAdapter.notifyDataSetChanged();
    }

    private int getPostCount(List<StoriesContent> postList) {
        return postList.size();
    }

    /**
     * Ends both the refresh and the load-more animation, because the same method handles results
     * from either listener.
     */
    private void finishRefresh(SmartRefreshLayout smartRefreshLayout, boolean enableLoadMore) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.setEnableLoadMore(enableLoadMore);
    }

    /**
     * The error carries no tab index, so the refresh and load-more state of every tab is ended,
     * along with any loading dialog.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
        if (smartRefreshLayouts != null && !smartRefreshLayouts.isEmpty()) {
            for (SmartRefreshLayout layout : smartRefreshLayouts) {
                layout.finishLoadMore();
                layout.finishRefresh();
            }
        }
        LoadingUtil.dismissLoadingDialog();
    }

    @Override
    public void setClassifyListData(List<QuestionClassify> data) {
        dslTabLayout.removeAllViews();
        classifyList.clear();
        storyContentItemAdapters.clear();
        smartRefreshLayouts.clear();
        List<View> viewList = new ArrayList<>();
        List<String> titlelist = new ArrayList<>();
        //添加文化旅游页面
        titlelist.add(ALL_TAB_CLASSIFY_NAME);
        classifyList.add(ALL_TAB_CLASSIFY);
        dslTabLayout.addView(TabItemFactory.createHomeTabText(getContext(), ALL_TAB_CLASSIFY_NAME));
        viewList.add(createRecyclerView(true, 0, ALL_TAB_CLASSIFY));
        //添加关注页面
        titlelist.add(FOLLOW_TAB_CLASSIFY_NAME);
        classifyList.add(FOLLOW_TAB_CLASSIFY);
        dslTabLayout.addView(TabItemFactory.createHomeTabText(getContext(), FOLLOW_TAB_CLASSIFY_NAME));
        viewList.add(createRecyclerView(true, 1, FOLLOW_TAB_CLASSIFY));
        //添加其他分类
        for (int i = 0; i < data.size(); i++) {
            QuestionClassify classify = data.get(i);
            dslTabLayout.addView(TabItemFactory.createHomeTabText(getContext(), classify.getName()));
            //只有当前页面显示的时候才需要加载
            viewList.add(createRecyclerView(true, titlelist.size() + i, classify.getId()));
            classifyList.add(classify.getId());
        }
        mCommonPagerAdapter.setViews(viewList);
        mCommonPagerAdapter.setTitles(titlelist);
        // Connects the tab strip to the pager only after the pages exist, so tab clicks and page
        // swipes stay in step.
        ViewPager1Delegate.Companion.install(mViewPager, dslTabLayout);
        mCommonPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setStoryData(int tabIndex, List<StoriesContent> storyDatas) {
        setData(tabIndex, storyDatas);
    }

    @Override
    public void onBannerSuccess(List<MallBanner> mallBanners) {
        xBannerView.setBannerData(mallBanners);
    }

    @Override
    public void onPause() {
        super.onPause();
        for (StoryContentItemAdapter adapter : storyContentItemAdapters) {
            adapter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the badge that initView added to the same title icon, then passes the destroy
        // event to each tab's adapter.
        UnReadMessageManager.getInstance().removeBadge(titleView.getRightIcon());
        for (StoryContentItemAdapter adapter : storyContentItemAdapters) {
            adapter.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the title view, which initView registered with this
        // fragment through setFragment.
        titleView.onActivityResult(requestCode, resultCode, data);
    }
}
