/*
 * Shows the goods of one mall channel. For a goods-type channel it fetches child classifications
 * and builds one tab and one two-column grid page per classification, loading 20 goods at a time
 * for a tab on first selection and through load-more after that. Any other channel gets a single
 * grid filled by requestObjectGood. A horizontal recommend strip is filled from the classify or
 * subject recommend request. The price sort button cycles mPriceSortType and reloads the current
 * page. The pager views, the tabs and mGoodClassify share the same index order.
 */
package com.brivolix.yizhan.store.classify;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.store.adapter.RecommendItemAdapter;
import com.brivolix.yizhan.store.adapter.StoreItemAdapter;
import com.brivolix.yizhan.store.bean.Good;
import com.brivolix.yizhan.store.bean.GoodClassify;
import com.brivolix.yizhan.store.bean.MallChannel;
import com.brivolix.yizhan.store.info.GoodInfoActivity;
import com.brivolix.yizhan.store.search.StoreSearchActivity;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.ui.control.StaggeredSpaceItemDecoration;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.TabItemFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ClassifyGoodFragment extends BaseFragment<ClassifyGoodContract.Presenter> implements ClassifyGoodContract.View {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_bar_view)
    CommonTitleView titleView;
    @BindView(R.id.tab_layout)
    DslTabLayout dslTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;


    /**
     * Sort order sent with each goods request; onViewClicked cycles it, and changePriceSortUI
     * reads it as 0, 1 or 2.
     */
    private int mPriceSortType = StationConstant.PRICE_SORT_TYPE.NOORDER;
    /**
     * Used both as the request size and to decide whether more goods may exist: a batch whose size
     * is a positive multiple of 20 enables load-more.
     */
    private int mPageSize = 20;

    /**
     * Holds one RecyclerView page per tab; position i matches tab i and mGoodClassify entry i.
     */
    private CommonPagerAdapter mCommonPagerAdapter;

    //商品分类
    private List<GoodClassify> mGoodClassify;

    //频道数据
    private MallChannel mChannel;

    public ClassifyGoodFragment(MallChannel channel) {
        mChannel = channel;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_classify_goods;
    }

    @Override
    protected void initView(View view) {

        // The refresh layout, pager and recommend list are set up before any request, so the
        // callbacks find their adapters already in place.
        initRefreshLayout();

        initPageView();

        initRecommendView();

        // For a goods-type channel, the channel value is used as the parent classification id; for
        // any other channel, the value goes to the object requests.
        if (mChannel.getChannelType().equals(StationConstant.MALL_CHANNEL_TYPE.GOODS_TYPE)) {
            mPresenter.requestChildClassify(mChannel.getChannelValue());
            //请求分类下的推荐
            mPresenter.requestClassifyRecommend(mChannel.getChannelValue());
        } else {
            //只有一页商品列表
            List<View> views = new ArrayList<>();
            views.add(createGoodView());

            // This single page is index 0, which is where onObjectGoodSuccess writes.
            mCommonPagerAdapter.setViews(views);
            mCommonPagerAdapter.notifyDataSetChanged();

            mPresenter.requestObjectGood(mChannel.getChannelValue(), 1, mPageSize, mPriceSortType);
            //请求推荐商品
            mPresenter.requestSubjectRecommend(mChannel.getChannelValue());
        }

        titleView.setTitle(mChannel.getChannelName());

        titleView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StoreSearchActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Recommend goods scroll horizontally, and tapping one opens GoodInfoActivity for its item id.
     */
    private void initRecommendView() {


        RecommendItemAdapter recommendAdapter = new RecommendItemAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rvRecommend.setLayoutManager(layoutManager);
        rvRecommend.setAdapter(recommendAdapter);

        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Good good = (Good) adapter.getData().get(position);
                GoodInfoActivity.start(getContext(), good.getItemId());
            }
        });


    }

    /**
     * Builds one page: a vertical two-span staggered grid backed by its own empty
     * StoreItemAdapter, so each tab keeps its own list and page count.
     */
    private RecyclerView createGoodView() {

        RecyclerView rvGood = new RecyclerView(getContext());

        StoreItemAdapter itemAdapter = new StoreItemAdapter(new ArrayList<>());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        rvGood.setLayoutManager(layoutManager);

        rvGood.setItemAnimator(null);
        rvGood.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 0 is SCROLL_STATE_IDLE. Once scrolling stops, span assignments are
                // recomputed and decorations re-measured so items realign in their columns.
                if (newState == 0) {
                    if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).invalidateSpanAssignments();
                        //通知重新测量item间距
                        recyclerView.invalidateItemDecorations();
                    }
                }
            }
        });

        int space = SizeUtils.dp2px(8);
        // With space at 8dp, the decoration gets 2 spans, 4dp and 16dp, all in pixels.
        rvGood.addItemDecoration(new StaggeredSpaceItemDecoration(2, space / 2, space * 2));
        rvGood.setAdapter(itemAdapter);

        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Good good = (Good) adapter.getData().get(position);
                GoodInfoActivity.start(getContext(), good.getItemId());
            }
        });

        return rvGood;


    }

    /**
     * Pull-to-refresh stays off. Load-more starts off and is switched on only by onPageSelected or
     * onClassifyGoodSuccess after a full batch.
     */
    private void initRefreshLayout() {


        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Loads the next page for the current tab. The page number is the list size
                // divided by 20 plus one, so 40 goods give page 3. Load-more is only enabled when
                // the size is a multiple of 20, so the division is exact.
                int index = dslTabLayout.getCurrentItemIndex();
                StoreItemAdapter itemAdapter = (StoreItemAdapter) ((RecyclerView) mCommonPagerAdapter.getViews().get(index)).getAdapter();

                //加载第几页
                int size = itemAdapter.getData().size() / mPageSize + 1;

                mPresenter.requestClassifyGood(index, mGoodClassify.get(index).getId(), size, mPageSize, mPriceSortType);

            }
        });


    }

    private void initPageView() {

        mCommonPagerAdapter = new CommonPagerAdapter(new ArrayList<>());

        this.mViewPager.setAdapter(mCommonPagerAdapter);
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            // A page with no goods requests page 1 and keeps load-more off until it answers. A
            // filled page re-enables load-more only if its size is a multiple of 20: 40 goods yes,
            // 35 no.
            @Override
            public void onPageSelected(int position) {

                //检测是否获取过数据，如果获取过数据则分页加载，否则重新获取
                RecyclerView recyclerView = (RecyclerView) mCommonPagerAdapter.getViews().get(position);
                List<Good> data = ((StoreItemAdapter) recyclerView.getAdapter()).getData();

                if (data == null || data.size() == 0) {

                    refreshLayout.setEnableLoadMore(false);
                    requestGood(position);

                } else {
                    refreshLayout.setEnableLoadMore(data.size() > 0 && data.size() % mPageSize == 0);
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Requests page 1 of the classification at position. With no classifications loaded there is
     * nothing to request, so only the refresh state is finished.
     */
    private void requestGood(int position) {
        if (mGoodClassify != null && mGoodClassify.size() > 0) {
            mPresenter.requestClassifyGood(position, mGoodClassify.get(position).getId(), 1, mPageSize, mPriceSortType);
        } else {
            refreshLayout.finishRefresh();
        }
    }


    /**
     * A null list is ignored. Old tab views are removed and the pages replaced with one fresh grid
     * per classification in list order, then the tab layout is linked to the pager. Page 0 is
     * requested directly because the pager shows its first page without calling onPageSelected.
     */
    @Override
    public void onChildClassifySuccess(List<GoodClassify> data) {

        if (data != null) {

            this.mGoodClassify = data;

            dslTabLayout.removeAllViews();

            List<View> views = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            for (GoodClassify datum : data) {

                titles.add(datum.getClassifyName());
                dslTabLayout.addView(TabItemFactory.createHomeTabText(getContext(), datum.getClassifyName()));
                views.add(createGoodView());
            }

            mCommonPagerAdapter.setViews(views);
            mCommonPagerAdapter.setTitles(titles);

            ViewPager1Delegate.Companion.install(mViewPager, dslTabLayout);

            mCommonPagerAdapter.notifyDataSetChanged();

            requestGood(0);

        }
    }

    /**
     * The result is appended to the page at index even if the user has moved to another tab.
     * Load-more follows only the current tab and depends on this batch's size, so a batch of 20
     * enables it while 12 or 0 does not.
     */
    @Override
    public void onClassifyGoodSuccess(int index, List<Good> data) {

        RecyclerView recyclerView = (RecyclerView) mCommonPagerAdapter.getViews().get(index);
        OnGoodSuccess(recyclerView, data);

        //当前选择的是该index的时候
        if (index == dslTabLayout.getCurrentItemIndex()) {
            //设置加载更多数据
            refreshLayout.setEnableLoadMore(data.size() > 0 && data.size() % mPageSize == 0);
        }


    }


    @Override
    public void onRecommendSuccess(List<Good> data) {


        RecommendItemAdapter adapter = (RecommendItemAdapter) rvRecommend.getAdapter();
        adapter.setNewData(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Object goods always go to page 0, the only page built for non-goods channels; load-more is
     * not changed here.
     */
    @Override
    public void onObjectGoodSuccess(List<Good> data) {
        RecyclerView recyclerView = (RecyclerView) mCommonPagerAdapter.getViews().get(0);
        OnGoodSuccess(recyclerView, data);
    }

    /**
     * Ends the load-more indicator and appends the batch. RefreshData empties the list before it
     * re-requests, so a fresh load starts from empty.
     */
    private void OnGoodSuccess(RecyclerView recyclerView, List<Good> data) {
        refreshLayout.finishLoadMore();

        StoreItemAdapter itemAdapter = (StoreItemAdapter) recyclerView.getAdapter();
        itemAdapter.getItemCount();
        itemAdapter.addData(data);
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * An error only stops the load-more indicator and shows the message; page data is left as it
     * was.
     */
    @Override
    public void onError(String msg) {
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(msg);
    }


    /**
     * Each tap advances the sort type, wrapping to 0 once it passes DESC, then reloads with the
     * new order before updating the sort indicator.
     */
    @OnClick({R.id.layout_price_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_price_sort:

                mPriceSortType++;
                if (mPriceSortType > StationConstant.PRICE_SORT_TYPE.DESC) {
                    mPriceSortType = 0;
                }
                RefreshData();
                changePriceSortUI();

                break;
        }


    }

    /**
     * Views are looked up through getView on each call. Type 0 shows a gray up arrow, 1 an up
     * arrow and 2 a down arrow; the last two share a different text color from type 0.
     */
    private void changePriceSortUI() {

        TextView tvPrice = getView().findViewById(R.id.tv_price);
        ImageView imgSort = getView().findViewById(R.id.iv_sort_icon);

        switch (mPriceSortType){

            case 0:
                //默认排序

                tvPrice.setTextColor(Color.parseColor("#999999"));
                imgSort.setImageResource(R.mipmap.price_up_gray);
                break;

            case 1:
                tvPrice.setTextColor(Color.parseColor("#E33C09"));
                imgSort.setImageResource(R.mipmap.price_up);
                break;

            case 2:
                tvPrice.setTextColor(Color.parseColor("#E33C09"));
                imgSort.setImageResource(R.mipmap.price_down);
                break;

        }

    }


    /**
     * Reloads only the current page under the new sort. index stays 0 when no tabs exist, as for
     * object channels, and nothing happens before any page exists. Other tabs keep goods loaded
     * under the earlier order, since onPageSelected re-requests only empty pages.
     */
    private void RefreshData() {

        //重新获取数据
        int index = 0;
        if (dslTabLayout.getChildCount() > 0) {
            index = dslTabLayout.getCurrentItemIndex();

        }

        if (mCommonPagerAdapter.getViews().isEmpty()) {
            return;
        }

        // The list is cleared in place, so the append in OnGoodSuccess starts from empty.
        StoreItemAdapter itemAdapter = (StoreItemAdapter) ((RecyclerView) mCommonPagerAdapter.getViews().get(index)).getAdapter();
        itemAdapter.getData().clear();
        itemAdapter.notifyDataSetChanged();

        if (mChannel.getChannelType().equals(StationConstant.MALL_CHANNEL_TYPE.GOODS_TYPE)) {
            requestGood(index);
        } else {
            mPresenter.requestObjectGood(mChannel.getChannelValue(), 1, mPageSize, mPriceSortType);
        }

    }


}
