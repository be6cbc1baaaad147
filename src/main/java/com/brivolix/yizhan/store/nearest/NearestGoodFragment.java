/*
 * Displays goods near the user's location for one channel. The goods sit in a two-column staggered
 * grid that is the only page of a `ViewPager`, above a horizontal strip of recommended goods.
 * `initView` builds both lists with empty adapters, then asks `MyLocationUtil` for the location
 * with this fragment as the callback. `onPermissionCallback` sends the coordinates to the
 * presenter, and the presenter's results fill the lists. The latest nearest list is kept in
 * `mGoods`, so the price-sort button can reorder the grid without a new request.
 */
package com.brivolix.yizhan.store.nearest;

import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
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
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.store.adapter.RecommendItemAdapter;
import com.brivolix.yizhan.store.adapter.StoreItemAdapter;
import com.brivolix.yizhan.store.bean.Good;
import com.brivolix.yizhan.store.bean.MallChannel;
import com.brivolix.yizhan.store.info.GoodInfoActivity;
import com.brivolix.yizhan.store.search.StoreSearchActivity;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.ui.control.StaggeredSpaceItemDecoration;
import com.brivolix.yizhan.utils.MyLocationUtil;
import com.brivolix.yizhan.utils.StationConstant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class NearestGoodFragment extends BaseFragment<NearestGoodContract.Presenter> implements NearestGoodContract.View, MyLocationUtil.ILocationPermissions {

    @BindView(R.id.tab_layout)
    DslTabLayout dslTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.title_bar_view)
    CommonTitleView titleView;

    private CommonPagerAdapter mCommonPagerAdapter;
    /**
     * Holds the current price-sort state. `RefreshData` compares it with `equals`, and
     * `changePriceSortUI` switches on it.
     */
    private Integer          mPriceSortType = StationConstant.PRICE_SORT_TYPE.NOORDER;
    private MallChannel mChannel;

    /**
     * `initView` reads the channel's name for the title, so the channel must not be null.
     */
    public NearestGoodFragment(MallChannel channel) {
        mChannel = channel;
    }

    @Override
    protected void initView(View view) {
        // `initPageView` has to run before the page is created, because it creates
        // `mCommonPagerAdapter`. The recommend adapter must also be set before any result arrives,
        // since `onRecommendSuccess` casts it back.
        initRefreshLayout();
        initPageView();
        initRecommendView();

        // Only one page is created; `onNearestGoodSuccess` always reads page 0.
        List<View> views = new ArrayList<>();
        RecyclerView recyclerView = createGoodView();
        views.add(recyclerView);
        mCommonPagerAdapter.setViews(views);
        mCommonPagerAdapter.notifyDataSetChanged();

        // The location request comes after the adapters exist, because its callback leads to
        // presenter calls whose results fill them.
        MyLocationUtil.getLocation(getActivity(), this);

        titleView.setTitle(mChannel.getChannelName());
        // The title's right action opens the search screen with no extras.
        titleView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StoreSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the horizontal recommend list with an empty adapter; tapping an item opens its detail
     * screen by item id.
     */
    private void initRecommendView(){
        RecommendItemAdapter itemAdapter = new RecommendItemAdapter(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvRecommend.setLayoutManager(layoutManager);
        rvRecommend.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Good item = (Good) adapter.getData().get(position);
                GoodInfoActivity.start(getContext(), item.getItemId());
            }
        });
    }

    /**
     * Builds the grid page: two vertical columns, a spacing decoration, and a click handler that
     * opens the tapped good's detail screen.
     */
    private RecyclerView createGoodView() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        StoreItemAdapter itemAdapter = new StoreItemAdapter(new ArrayList<>());
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // `GAP_HANDLING_NONE` stops the manager from moving items to close gaps by itself; the
        // scroll listener below reassigns spans instead.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recyclerView.setLayoutManager(gridLayoutManager);
        // With no item animator, data replaced by `notifyDataSetChanged` appears without change
        // animations.
        recyclerView.setItemAnimator(null);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, span assignments are rebuilt and decorations are
                // recomputed, so the spacing follows items that moved between columns.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).invalidateSpanAssignments();
                    recyclerView.invalidateItemDecorations();
                }
            }
        });

        // For example, 8dp becomes `padding` pixels; the decoration then gets half of that (4dp)
        // and double of it (16dp), also in pixels.
        int padding = SizeUtils.dp2px(8);
        recyclerView.addItemDecoration(new StaggeredSpaceItemDecoration(2, padding / 2, padding * 2));
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Good item = (Good) adapter.getData().get(position);
                GoodInfoActivity.start(getContext(), item.getItemId());
            }
        });
        return recyclerView;
    }

    private void initRefreshLayout() {
        // Pull-to-refresh and load-more are both switched off, although a header is still
        // attached.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
    }

    private void initPageView() {
        mCommonPagerAdapter = new CommonPagerAdapter(new ArrayList<>());
        mViewPager.setAdapter(mCommonPagerAdapter);
    }

    @Override
    public void onRecommendSuccess(List<Good> goods) {
        // An empty list hides the whole recommend section; a non-empty list replaces the adapter's
        // data.
        if(goods.size() <=0){
            getView().findViewById(R.id.layout_recommend).setVisibility(View.GONE);
        }else{
            RecommendItemAdapter itemAdapter = (RecommendItemAdapter) rvRecommend.getAdapter();
            itemAdapter.setNewData(goods);
            itemAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onNearestGoodSuccess(List<Good> goods) {
        // Page 0 is the grid created in `initView`.
        OnGoodSuccess((RecyclerView) mCommonPagerAdapter.getViews().get(0),goods);
    }

    /**
     * Holds the last nearest-goods list in server order. `RefreshData` sorts from it, and it is
     * null until the first result arrives.
     */
    private List<Good>       mGoods;
    /**
     * Appends a copy of the list with `addData` rather than replacing the adapter's contents, and
     * keeps the original list for later sorting.
     */
    private void OnGoodSuccess(RecyclerView recyclerView, List<Good> goods) {
        mGoods = goods;
        refreshLayout.finishLoadMore();
        StoreItemAdapter itemAdapter = (StoreItemAdapter) recyclerView.getAdapter();
        List<Good> newList = new ArrayList<>(mGoods);
        itemAdapter.addData(newList);
        itemAdapter.notifyDataSetChanged();

    }

    @Override
    public void onError(String s) {
        ToastUtils.showShort(s);
    }

    /**
     * The back button closes the activity; the price-sort area steps to the next sort state.
     */
    @OnClick({R.id.iv_back, R.id.layout_price_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
            case R.id.layout_price_sort:
                // The state counts upward and wraps to 0 once it passes `DESC`. For example, if
                // `DESC` is 2, a press at 2 gives 3, which is past `DESC`, so it resets to 0.
                mPriceSortType++;
                if (mPriceSortType > StationConstant.PRICE_SORT_TYPE.DESC) {
                    mPriceSortType = 0;
                }
                // The data is refreshed before the UI changes. If no goods have arrived yet, only
                // the label and icon change.
                RefreshData();
                changePriceSortUI();
                break;
        }
    }

    /**
     * State 0 gets grey text and a grey up arrow, while states 1 and 2 share a highlight colour
     * with an up or down arrow. Any other value leaves the UI as it is.
     */
    private void changePriceSortUI() {
        TextView tvPrice = getView().findViewById(R.id.tv_price);
        ImageView ivIcon = getView().findViewById(R.id.iv_sort_icon);
        switch (mPriceSortType) {
            case 0: // no order
                tvPrice.setTextColor(Color.parseColor("#999999"));
                ivIcon.setImageResource(R.mipmap.price_up_gray);
                break;
            case 1: // ascending
                tvPrice.setTextColor(Color.parseColor("#E33C09"));
                ivIcon.setImageResource(R.mipmap.price_up);
                break;
            case 2: // descending
                tvPrice.setTextColor(Color.parseColor("#E33C09"));
                ivIcon.setImageResource(R.mipmap.price_down);
                break;
        }
    }

    /**
     * Rebuilds the visible grid from `mGoods` for the current sort state. `ASC` and `DESC` sort a
     * new list by `getPrice`, using the natural order or its reverse. Any other state restores the
     * server order. The result replaces the adapter data through `setNewData`, so nothing is
     * appended.
     */
    private void RefreshData() {
        // goods have not been loaded yet
        if (mGoods == null) {
            return;
        }
        int index = 0 ;
        // With no tabs present the index stays 0, which is the only page created in `initView`.
        if(dslTabLayout.getChildCount()>0){
            index = dslTabLayout.getCurrentItemIndex();
        }
        StoreItemAdapter itemAdapter = (StoreItemAdapter) ((RecyclerView) mCommonPagerAdapter.getViews().get(index)).getAdapter();
        List<Good> goods = new ArrayList<>(mGoods);
        // `Comparator.comparing` needs `getPrice` to return non-null comparable values. The stream
        // sort is stable, so goods with equal prices keep their server order.
        if(mPriceSortType.equals(StationConstant.PRICE_SORT_TYPE.ASC)){
            goods = mGoods.stream().sorted(Comparator.comparing(Good::getPrice)).collect(Collectors.toList());
        }else if(mPriceSortType.equals(StationConstant.PRICE_SORT_TYPE.DESC)){
            goods = mGoods.stream().sorted(Comparator.comparing(Good::getPrice).reversed()).collect(Collectors.toList());
        }
        itemAdapter.setNewData(goods);
        itemAdapter.notifyDataSetChanged();

    }

    private void sortData(){
        Integer.valueOf(0);
        Integer.valueOf(1);
        Integer.valueOf(2);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_classify_goods;
    }

    @Override
    public void onPermissionCallback(boolean isSuc) {
        if (isSuc) {
            Location lastLocation = MyLocationUtil.getLastKnownLocation();
            if (lastLocation != null) {
                double la = lastLocation.getLatitude();
                double lo = lastLocation.getLongitude();
                mPresenter.requestNearestGood(la, lo);
                mPresenter.requestNearestRecommendGood(la, lo);
                return;
            }
        }
        // The toast tells the user the location cannot be read and asks them to enable location
        // permission in settings.
        ToastUtils.showShort("无法获取位置信息，请前往设置中心开通定位权限");
        finishActivity();
    }
}
