/*
 * Shows one publisher's detail page: a banner, a name and an expandable description, then one tab
 * and one two-column goods grid per category. Loading runs as a fixed chain: initView requests the
 * publisher info, its success requests the categories, and that success builds the pages and loads
 * page 1 of the first tab. Each grid's adapter holds its loaded goods, and load-more takes the
 * next page number from that count. mClassifyList, the pager views and the tab indices share one
 * position order.
 */
package com.brivolix.yizhan.publisher.info;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.BBCBrowser.BBCUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.publisher.adapter.PublisherGoodAdapter;
import com.brivolix.yizhan.publisher.bean.Publisher;
import com.brivolix.yizhan.publisher.bean.PublisherClassify;
import com.brivolix.yizhan.publisher.bean.PublisherGoods;
import com.brivolix.yizhan.ui.control.ExpandTextView;
import com.brivolix.yizhan.ui.control.StaggeredSpaceItemDecoration;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.LoadingUtil;
import com.brivolix.yizhan.utils.NotchUtils;
import com.brivolix.yizhan.utils.TabItemFactory;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PublisherInfoFragment extends BaseFragment<PublisherInfoContract.Presenter> implements PublisherInfoContract.View {

    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;


    @BindView(R.id.tabLayout)
    DslTabLayout dslTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Its view list is replaced in onClassifiesSuccess, and position i holds the RecyclerView for
     * mClassifyList item i.
     */
    private CommonPagerAdapter mCommonPagerAdapter;

    /**
     * Page size for every goods request, and also the divisor that decides whether another page
     * may exist.
     */
    private int mPageSize = 10;
    private Long publisherId;
    private List<PublisherClassify> mClassifyList;

    /**
     * The id comes from the activity's intent and is -1 when none was passed.
     */
    public PublisherInfoFragment(Long id) {
        this.publisherId = id;
    }

    @Override
    protected void initView(View view) {
        initRefreshLayout();
        initPageView();
        collapsingToolbarLayout.setMinimumHeight(NotchUtils.getNotchHeight() + SizeUtils.dp2px(50));
        // The loading dialog stays up until onClassifiesSuccess or onError dismisses it.
        mPresenter.requestPublisherInfo(publisherId);
        LoadingUtil.showLoadingDialog(getContext());

    }

    private void initRefreshLayout() {
        // Pull-to-refresh stays off. Load-more stays off until a full page arrives for the visible
        // tab.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                int index = dslTabLayout.getCurrentItemIndex();
                PublisherGoodAdapter adapter = (PublisherGoodAdapter) ((RecyclerView)mCommonPagerAdapter.getViews().get(index)).getAdapter();
                // The next page comes from the current adapter's item count: with 20 items and a
                // page size of 10, 20 / 10 + 1 requests page 3.
                int pageNum = adapter.getData().size() / mPageSize + 1;

                // The tab index is passed along so the reply is appended to this same page.
                mPresenter.requestPublisherGood(index, mClassifyList.get(index).getClassifyId(), pageNum, mPageSize);
            }
        });
    }

    private void initPageView() {
        List<View> viewPagerList = new ArrayList<>();
        mCommonPagerAdapter = new CommonPagerAdapter(viewPagerList);
        mViewPager.setAdapter(mCommonPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages map by position to the pager views, and each of their adapters is the
                // PublisherGoodAdapter built by createGoodView.
                PublisherGoodAdapter adapter = (PublisherGoodAdapter) ((RecyclerView)mCommonPagerAdapter.getViews().get(position)).getAdapter();
                List<PublisherGoods> itemList = adapter.getData();
                //没有商品数据就请求数据
                if (itemList == null || itemList.size() == 0) {
                    // Load-more stays off while the first page is in flight.
                    // onPublisherGoodSuccess turns it back on if a full page arrives.
                    refreshLayout.setEnableLoadMore(false);
                    requestGood(position);
                } else {
                    // A count that is a whole multiple of the page size suggests another page: 20
                    // items at size 10 enables load-more, while 15 does not.
                    refreshLayout.setEnableLoadMore(itemList.size() > 0 && itemList.size() % mPageSize == 0);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 创建商品列表视图
     */
    private RecyclerView createGoodView() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        List<PublisherGoods> goodItems = new ArrayList<>();
        PublisherGoodAdapter adapter = new PublisherGoodAdapter(goodItems);
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items between
        // columns on its own, so the idle-scroll listener below rebalances them instead.
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, span assignments are recomputed and decorations are
                // redrawn, which closes gaps left by items of uneven height.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).invalidateSpanAssignments();
                        recyclerView.invalidateItemDecorations();
                    }
                }
            }
        });

        int space = SizeUtils.dp2px(8);
        // Arguments are 2 columns, half of 8 dp and twice 8 dp. At density 3, space is 24 px,
        // giving 12 and 48.
        recyclerView.addItemDecoration(new StaggeredSpaceItemDecoration(2, space / 2, space * 2));
        recyclerView.setAdapter(adapter);
        //子项的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PublisherGoods item = (PublisherGoods)adapter.getData().get(position);
                // Opens the goods detail page, passing the goods id as a string.
                BBCUtils.startGoodInfoActivity(getContext(), String.valueOf(item.getGoodsId()));
            }
        });
        return recyclerView;
    }

    private void requestGood(int index) {
        // Without categories there is nothing to request, so only the refresh indicator is
        // finished.
        if (mClassifyList != null && mClassifyList.size() > 0) {
            mPresenter.requestPublisherGood(index, mClassifyList.get(index).getClassifyId(), 1, mPageSize);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onPublisherGoodSuccess(int index, List<PublisherGoods> publisherGoods) {

        RecyclerView recyclerView = (RecyclerView)mCommonPagerAdapter.getViews().get(index);
        OnGoodSuccess(recyclerView, publisherGoods);

        // Load-more is toggled only when the reply belongs to the visible tab. Other tabs get
        // their state when they are selected.
        if (index == dslTabLayout.getCurrentItemIndex()) {
            refreshLayout.setEnableLoadMore(publisherGoods.size() > 0 && publisherGoods.size() % mPageSize == 0);
        }
    }

    private void OnGoodSuccess(RecyclerView recyclerView, List<PublisherGoods> publisherGoods) {
        refreshLayout.finishLoadMore();

        PublisherGoodAdapter adapter = (PublisherGoodAdapter)recyclerView.getAdapter();
        // New items are appended, so page 1 and later pages accumulate in order.
        adapter.addData(publisherGoods);

        // If the list is still empty after appending, no goods have been returned for this tab,
        // and a placeholder view is shown.
        if (adapter.getData().size() <= 0) {
            adapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无商品"));
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPublisherInfoSuccess(Publisher publisher) {
        TextView tv_publisher_name = (TextView) getView().findViewById(R.id.tv_publisher_name);
        tv_publisher_name.setText(publisher.getName());
        ExpandTextView tv_publisher_desc = (ExpandTextView) getView().findViewById(R.id.tv_publisher_desc);
        tv_publisher_desc.setContentText(publisher.getIntroduce());
        tv_publisher_desc.setTextSize(16);
        tv_publisher_desc.setTextColor(Color.parseColor("#666666"));

        ImageView banner = (ImageView) getView().findViewById(R.id.iv_top_image);
        Glide.with(getContext())
                .load(publisher.getBanner())
                .into(banner);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth();
        // The banner height is 48% of the screen width: a 1080 px screen gives 518 px after the
        // int cast.
        params.height = (int) (params.width * 0.48);//按比例缩放
        banner.setLayoutParams(params);

        // Categories are requested only after the info arrives, which keeps the loading dialog up
        // through both calls.
        mPresenter.requestClassifies(publisherId);
    }

    @Override
    public void onClassifiesSuccess(List<PublisherClassify> classifyList) {
        LoadingUtil.dismissLoadingDialog();
        if (classifyList != null) {
            mClassifyList = classifyList;
            // Old tabs are removed before new ones are added, so tab indices line up with the new
            // view list.
            dslTabLayout.removeAllViews();
            List<View> viewList = new ArrayList<>();
            List<String> titleList = new ArrayList<>();
            for(PublisherClassify classify : classifyList) {
                titleList.add(classify.getClassifyName());
                dslTabLayout.addView(TabItemFactory.createHomeTabText(getContext(),
                        classify.getClassifyName()));
                // Each category gets its own fresh grid and adapter, in the same order as its tab.
                viewList.add(createGoodView());
            }

            mCommonPagerAdapter.setViews(viewList);
            mCommonPagerAdapter.setTitles(titleList);
            ViewPager1Delegate.Companion.install(mViewPager, dslTabLayout);
            mCommonPagerAdapter.notifyDataSetChanged();
            // Loads page 1 of the first tab. onPageSelected loads the other tabs the first time
            // each is shown.
            requestGood(0);
        }
    }

    @Override
    public void onError(String msg) {
        // Any request failure dismisses the dialog, closes the whole screen and then shows the
        // message as a toast.
        LoadingUtil.dismissLoadingDialog();
        finishActivity();
        ToastUtils.showShort(msg);
    }

    @OnClick({R.id.iv_back}
    )
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_back) {
            finishActivity();
        }
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_publisher_info;
    }
}
