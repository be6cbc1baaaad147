/*
 * Shows one station's header, with its name and either a video or an icon, above a two-column
 * staggered grid of its goods that can be paged and sorted by price. initView binds the player,
 * sets up the refresh layout and grid, then asks the presenter for the station info and the first
 * page. onYzGoodSuccess appends each page and enables load-more only when a full page came back;
 * load-more works out the next page number from the item count. Tapping price cycles
 * mPriceSortType, clears the grid and reloads page 1, so mYzId and mPriceSortType are the state
 * every request reuses.
 */
package com.brivolix.yizhan.station.shop;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.GSYVideoFragment;
import com.brivolix.yizhan.store.adapter.StoreItemAdapter;
import com.brivolix.yizhan.store.bean.Good;
import com.brivolix.yizhan.store.bean.Station;
import com.brivolix.yizhan.store.info.GoodInfoActivity;
import com.brivolix.yizhan.store.yzinfo.YzInfoActivity;
import com.brivolix.yizhan.ui.control.StaggeredSpaceItemDecoration;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.VideoUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class YzGoodFragment extends GSYVideoFragment<YzGoodContract.Presenter> implements YzGoodContract.View {
    @BindView(R.id.tv_yz_name)
    TextView tvYzName;
    @BindView(R.id.recyclerView)
    RecyclerView rvGood;
    @BindView(R.id.iv_yz_icon)
    ImageView ivIconImage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private OrientationUtils orientationUtils = null;
    /**
     * Sort mode sent with each goods request; changePriceSortUI styles the label for 0, 1 and 2.
     */
    private int mPriceSortType = StationConstant.PRICE_SORT_TYPE.NOORDER;
    /**
     * The page size doubles as the full-page test that decides whether load-more stays on.
     */
    private int mPageSize = 20;
    private Long mYzId;

    public YzGoodFragment(Long yzId) {
        super();
        mYzId = yzId;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_yz_goods;
    }

    @Override
    protected void initView(View rootView) {
        // gsyVideoPlayer is inherited from GSYVideoFragment and is looked up by id here rather
        // than bound.
        gsyVideoPlayer = (StandardGSYVideoPlayer) rootView.findViewById(R.id.gsy_video);
        initRefreshLayout();
        initGoodView();
        // 驿站信息
        mPresenter.requestYzInfo(mYzId);
        // 驿站商品
        refreshData();
    }

    private void initRefreshLayout(){
        // Pull-to-refresh stays off throughout; load-more starts off and only onYzGoodSuccess
        // turns it on.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page comes from what is loaded: 40 items / 20 + 1 = page 3. This
                // assumes every earlier page was full, which onYzGoodSuccess checks before
                // enabling load-more.
                int pageNum = ((StoreItemAdapter)(rvGood.getAdapter())).getData().size() / mPageSize + 1;
                mPresenter.requestYzGood(mYzId, pageNum, mPageSize,  mPriceSortType);
            }
        });
    }

    /**
     * 设置商品的展示View和事件
     */
    private void initGoodView(){
        StoreItemAdapter storeAdapter = new StoreItemAdapter(new ArrayList<>());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvGood.setLayoutManager(layoutManager);
        // With no item animator, appended and cleared items redraw without animation.
        rvGood.setItemAnimator(null);
        rvGood.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //滑动停止的时候，重新获取position分布，并清除LayoutManager间隔缓存信息
                if (newState == 0 && recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager){
                    ((StaggeredGridLayoutManager)recyclerView.getLayoutManager()).invalidateSpanAssignments();
                    // 0 is RecyclerView.SCROLL_STATE_IDLE, so this only runs once scrolling has
                    // stopped.
                    recyclerView.invalidateItemDecorations();
                }
            }
        });
        int space = SizeUtils.dp2px(8);
        // Spacing derives from 8dp: at density 3, space is 24px, passed on as 12 and 48 together
        // with the column count 2.
        StaggeredSpaceItemDecoration decoration = new StaggeredSpaceItemDecoration(2, space / 2, space * 2);
        rvGood.addItemDecoration(decoration);
        rvGood.setAdapter(storeAdapter);

        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own list, the same list that paging appends to
                // and refreshData clears.
                Good product = (Good) adapter.getData().get(position);
                GoodInfoActivity.start(getContext(), product.getItemId());
            }
        });
    }

    @Override
    public void onYzGoodSuccess(List<Good> goods) {
        StoreItemAdapter adapter = ((StoreItemAdapter)(rvGood.getAdapter()));
        // Appends to whatever is loaded; refreshData empties the list first, so page 1 replaces
        // the earlier results.
        adapter.addData(goods);
        adapter.notifyDataSetChanged();
        // Load-more stays on only after a non-empty full page: 20 goods enables it, 15 or 0
        // disables it, so a short final page ends paging.
        refreshLayout.setEnableLoadMore(goods.size() > 0 && goods.size() % mPageSize == 0);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onYzInfoSuccess(Station yzInfo) {
        // 设置站点名称
        tvYzName.setText(yzInfo.getName());

        // 当没有视频的时候
        if (TextUtils.isEmpty(yzInfo.getVideoUrl())) {
            // Without a video the player is hidden, and the icon is made visible only when an icon
            // URL exists.
            gsyVideoPlayer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(yzInfo.getIcon())){
                ivIconImage.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(yzInfo.getIcon()).into(ivIconImage);
            }
        } else {
            ivIconImage.setVisibility(View.GONE);
            gsyVideoPlayer.setVisibility(View.VISIBLE);

            //关闭旋转
            orientationUtils = new OrientationUtils(getActivity(), gsyVideoPlayer);
            orientationUtils.setEnable(false);
            //初始化播放器
            VideoUtils.initGSYPlayer(gsyVideoPlayer, getActivity(), orientationUtils, "", yzInfo.getVideoUrl());
            // The player's own back button is hidden; leaving goes through iv_back in
            // onViewClicked.
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String msg) {
        // An error also ends a pending load-more, so the footer does not stay in its loading
        // state.
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(msg);
    }

    @OnClick({R.id.tv_yz_name, R.id.tv_price, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_yz_name:
                YzInfoActivity.start(getContext(), mYzId);
                break;
            case R.id.tv_price:
                // Steps the sort mode up by one and wraps it to 0 once it passes DESC.
                mPriceSortType  = mPriceSortType + 1;
                if (mPriceSortType > StationConstant.PRICE_SORT_TYPE.DESC) {
                    mPriceSortType = 0;
                }
                // Reloads from page 1 with the new mode before restyling the price label.
                refreshData();
                changePriceSortUI();
                break;
            case R.id.iv_back:
                finishActivity();
                break;
        }
    }

    private void changePriceSortUI(){
        // Looked up from the root on each call, since tv_price and iv_sort_icon have no bound
        // fields.
        TextView priceView = getView().findViewById(R.id.tv_price);
        ImageView sortIconView = getView().findViewById(R.id.iv_sort_icon);
        switch (mPriceSortType){
            case 0: // 不排序
                priceView.setTextColor(Color.parseColor("#999999"));
                sortIconView.setImageResource(R.mipmap.price_up_gray);
                break;
            case 1: // 升序
                priceView.setTextColor(Color.parseColor("#E33C09"));
                sortIconView.setImageResource(R.mipmap.price_up);
                break;
            case 2: // 降序
                priceView.setTextColor(Color.parseColor("#E33C09"));
                sortIconView.setImageResource(R.mipmap.price_down);
                break;
        }
    }

    private void refreshData(){
        // Used both for the first load and after a sort change; it needs initGoodView to have set
        // the adapter already.
        StoreItemAdapter adapter = (StoreItemAdapter)rvGood.getAdapter();
        // The list is cleared and the grid redrawn before the new page is requested.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        // Page 1 is requested here; later pages come from the load-more listener.
        mPresenter.requestYzGood(mYzId, 1, mPageSize,  mPriceSortType);
    }
}
