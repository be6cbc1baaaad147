/*
 * Shows the store home: a banner, a five-column grid of channels and a two-column staggered list
 * of goods that loads more pages on demand. initView sets up each section and fires that section's
 * presenter request, and the results come back through the StoreContract.View callbacks, each of
 * which fills the matching view. The channel grid first shows a copy read from a cached JSON file,
 * then is replaced when the network answers. Paging state lives only in the goods adapter's size
 * and mPageSize, and the next page number is derived from how many goods are already shown.
 */
package com.brivolix.yizhan.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.home.data.bean.MallBanner;
import com.brivolix.yizhan.store.adapter.StoreChannelItemAdapter;
import com.brivolix.yizhan.store.adapter.StoreItemAdapter;
import com.brivolix.yizhan.store.bean.Good;
import com.brivolix.yizhan.store.bean.MallChannel;
import com.brivolix.yizhan.store.classify.ClassifyGoodActivity;
import com.brivolix.yizhan.store.info.GoodInfoActivity;
import com.brivolix.yizhan.store.nearest.NearestGoodActivity;
import com.brivolix.yizhan.store.search.StoreSearchActivity;
import com.brivolix.yizhan.ui.control.GridSpaceItemDecoration;
import com.brivolix.yizhan.ui.control.StaggeredSpaceItemDecoration;
import com.brivolix.yizhan.utils.DataCacheManager;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.YzViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

public class StoreFragment extends BaseFragment<StoreContract.Presenter> implements StoreContract.View {

    @BindView(R.id.rv_channel)
    RecyclerView rvChannel;
    @BindView(R.id.rv_good)
    RecyclerView rvGood;

    /**
     * Name of the cached channel file; this class reads the file but never writes it.
     */
    private final String STORE_CHANNEL_FILE_NAME = "store_channel_data";

    @BindView(R.id.banner)
    XBanner xBannerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Used for every goods request, for working out the next page, and for deciding whether
     * another page may exist.
     */
    private int mPageSize = 20;

    public static StoreFragment newInstance() {
        return new StoreFragment();
    }

    /**
     * mPresenter is used right away, so the presenter must already be attached when initView runs.
     */
    @Override
    protected void initView(View view) {
        initBannerView();
        initRefreshLayout();
        initGoodView();
        initStoreChannel();
        //请求商品列表（第一页）
        mPresenter.requestStoreGoods(1, mPageSize);
    }

    private void initBannerView() {
        YzViewUtils.initBannerView(getContext(), xBannerView, true, 0.4375f);
        mPresenter.requestStoreBanner();
    }

    private void initRefreshLayout() {
        // Loading more starts off and is switched on only by onGoodsSuccess after it sees a full
        // page; pull-to-refresh stays off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                int size = ((StoreItemAdapter) rvGood.getAdapter()).getData().size();
                // Integer division of the shown count gives the next page, e.g. 40 goods with
                // mPageSize 20 gives 40/20+1 = 3.
                int page = (size / mPageSize) + 1;
                mPresenter.requestStoreGoods(page, mPageSize);
            }
        });
    }

    private void initGoodView() {
        StoreItemAdapter storeItemAdapter = new StoreItemAdapter(new ArrayList<>());
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvGood.setLayoutManager(layoutManager);
        // With no item animator, adding a page or re-binding items runs without animation.
        rvGood.setItemAnimator(null);
        int width = SizeUtils.dp2px(8f);
        // Both spacing values come from the same 8dp length converted to pixels, one half of it
        // and one double it.
        rvGood.addItemDecoration(new StaggeredSpaceItemDecoration(2, width / 2, width * 2));
        rvGood.setAdapter(storeItemAdapter);

        storeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Good good = (Good) adapter.getData().get(position);

                // Opens the detail screen by the tapped good's item id.
                GoodInfoActivity.start(getContext(), good.getItemId());
            }
        });

        //添加监听覆盖缝隙
        rvGood.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The array has one slot per column, which matches the span count of 2 above.
                int[] firstVisibleItems = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItems);
                //静止时检查并修补
                if(newState == RecyclerView.SCROLL_STATE_IDLE && (firstVisibleItems[0]== 1 || firstVisibleItems[1] ==1)){
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
    }

    private void initStoreChannel() {
        List<MallChannel> cacheMallChannels = new ArrayList<>();
        try {
            String cacheFile = DataCacheManager.getCacheFile(getContext(), STORE_CHANNEL_FILE_NAME);
            // Any failure, such as a missing file or bad JSON, is caught and leaves the empty
            // list, so the grid simply starts empty.
            if (!TextUtils.isEmpty(cacheFile)) cacheMallChannels = JSON.parseArray(cacheFile, MallChannel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        StoreChannelItemAdapter channelItemAdapter = new StoreChannelItemAdapter(cacheMallChannels);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 5);
        rvChannel.setLayoutManager(manager);
        rvChannel.addItemDecoration(new GridSpaceItemDecoration(5, SizeUtils.dp2px(12f), SizeUtils.dp2px(0f)));
        channelItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MallChannel mallChannel = (MallChannel) adapter.getData().get(position);

                // A NEARBY channel opens the nearby-goods screen; every other channel type opens
                // the classified-goods screen, and both receive the whole channel.
                if (mallChannel.getChannelType().equals(StationConstant.MALL_CHANNEL_TYPE.NEARBY)) {
                    NearestGoodActivity.start(getContext(), mallChannel);
                } else {
                    ClassifyGoodActivity.start(getContext(), mallChannel);
                }
            }
        });
        rvChannel.setAdapter(channelItemAdapter);

        // Requested after the adapter is set, because onChannelsSuccess swaps data into the
        // adapter it finds on rvChannel.
        mPresenter.requestStoreChannel();
    }

    @Override
    public void onChannelsSuccess(List<MallChannel> listData) {
        StoreChannelItemAdapter itemAdapter = (StoreChannelItemAdapter) rvChannel.getAdapter();
        // The server list replaces the cached one on screen; nothing here writes it back to the
        // cache file.
        itemAdapter.setNewData(listData);
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBannerSuccess(List<MallBanner> listData) {
        xBannerView.setBannerData(listData);
    }

    @Override
    public void onGoodsSuccess(List<Good> listData) {
        // The load-more footer is stopped first on every result, including an empty one.
        refreshLayout.finishLoadMore();
        StoreItemAdapter storeItemAdapter = (StoreItemAdapter) rvGood.getAdapter();
        // The count is read before adding, so the changed range begins at the first new item, e.g.
        // 20 shown plus 20 new gives range 20 to 39.
        int itemCount = storeItemAdapter.getItemCount();
        storeItemAdapter.addData(listData);
        storeItemAdapter.notifyItemRangeChanged(itemCount, listData.size());

        // Loading more stays on only for a non-empty batch that is a multiple of mPageSize: 20
        // enables it, 7 or 0 disables it.
        refreshLayout.setEnableLoadMore(listData.size() > 0 && (listData.size() % mPageSize) == 0);
    }

    @Override
    public void onError(String message) {
        // The loading-more state is left unchanged on error, so if it was on the user can scroll
        // to retry the same page.
        refreshLayout.finishLoadMore();
        ToastUtils.showShort(message);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_store;
    }

    @OnClick({R.id.tv_search})
    public void onViewClicked(View view) {
        // tv_search is the only view bound to this handler.
        if (view.getId() == R.id.tv_search) {
            startActivity(new Intent(getActivity(), StoreSearchActivity.class));
        }
    }
}
