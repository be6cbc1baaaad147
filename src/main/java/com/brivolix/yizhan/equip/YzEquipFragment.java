/*
 * Shows equipment in two places: a two-column grid of top items, and one tab per classification,
 * each tab holding its own list that pulls to refresh and loads more pages. The classification
 * list comes back first. It creates the tabs and pages and then starts a refresh, which loads the
 * top items and the first page of the current tab. Tapping an item either opens its goods URL or
 * fetches its details into a dialog. From the dialog the user can request a trial or open a detail
 * page. When they return from that page, `onResume` fetches the item again and writes its bought
 * flag and URL back into the list.
 */
package com.brivolix.yizhan.equip;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.BBCBrowser.BBCUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.CommonPagerAdapter;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.browser.BrowserActivity;
import com.brivolix.yizhan.equip.adapter.EquipItemAdapter;
import com.brivolix.yizhan.equip.adapter.EquipTopItemAdapter;
import com.brivolix.yizhan.equip.bean.YzEquip;
import com.brivolix.yizhan.equip.bean.YzEquipClassfiy;
import com.brivolix.yizhan.equip.bean.YzEquipTop;
import com.brivolix.yizhan.ui.control.GridSpaceItemDecoration;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.brivolix.yizhan.utils.LoadingUtil;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.TabItemFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class YzEquipFragment extends BaseFragment<YzEquipContract.Presenter> implements YzEquipContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds one `RecyclerView` per classification, at the same index as `mClassifyList` and as the
     * tabs in `dslTabLayout`, so a position means the same thing in all three.
     */
    CommonPagerAdapter mCommonPagerAdapter;

    /**
     * Null until `onClassifiesDataSuccess` sets it; the refresh and paging handlers index into it
     * by tab position.
     */
    private List<YzEquipClassfiy> mClassifyList;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    DslTabLayout dslTabLayout;

    @BindView(R.id.rv_top)
    RecyclerView rvTop;

    /**
     * Id of the item whose detail page was opened from the dialog. While it is non-null,
     * `onResume` fetches that item again, and `onEquipInfoSuccess` treats a matching result as an
     * update to the list, not as a dialog, and then clears it.
     */
    private Long mEquipId = null;

    /**
     * 每次请求数量
     */
    private int mPageSize = 10;

    /**
     * Returns a bare fragment; no arguments are put in a bundle.
     */
    public static YzEquipFragment newInstance() {
        return new YzEquipFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_equip;
    }

    @Override
    protected void initView(View view) {
        // The widgets are set up before the classification request, because its callback fills the
        // pager and calls `autoRefresh`, which needs the refresh listener to be in place.
        initRefreshLayout();
        initPageView();
        initTopEquip();
        mPresenter.requestClassifyList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is null on the first resume, so the detail fetch only happens after returning from
        // a detail page opened from the dialog.
        if (mEquipId != null) {
            mPresenter.requestEquipInfo(mEquipId);
        }
    }

    private void initTopEquip() {
        EquipTopItemAdapter equipTopItemAdapter = new EquipTopItemAdapter(new ArrayList<>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Two columns, with 10dp spacing on one axis and none on the other.
        rvTop.addItemDecoration(new GridSpaceItemDecoration(2, SizeUtils.dp2px(10), SizeUtils.dp2px(0)));
        rvTop.setLayoutManager(gridLayoutManager);
        rvTop.setAdapter(equipTopItemAdapter);
        equipTopItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                YzEquipTop yzEquipTop = (YzEquipTop) adapter.getData().get(position);
                // The top entry carries an equipment id, and its details come back through
                // `onEquipInfoSuccess`, which closes the loading dialog it opened.
                mPresenter.requestEquipInfo(yzEquipTop.getEquipId());
                LoadingUtil.showLoadingDialog(getContext());
            }
        });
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
                // The pager view and the classification are read at the same position, which
                // relies on both lists being built in the same loop.
                RecyclerView recyclerView = (RecyclerView) mCommonPagerAdapter.getViews().get(position);
                EquipItemAdapter equipItemAdapter = (EquipItemAdapter) recyclerView.getAdapter();
                YzEquipClassfiy yzEquipClassfiy = mClassifyList.get(position);
                List<YzEquip> yzEquipList = equipItemAdapter.getData();
                // An empty tab is loaded from page 1 the first time it is shown. A tab that
                // already has items only recomputes load-more: for example, 20 items gives 20 % 10
                // = 0, so it is enabled, while 23 gives 3, so it is disabled.
                if (yzEquipList.size() <= 0) {
                    if (mPresenter == null) {
                        return;
                    }
                    mPresenter.requestEquipByClassify(yzEquipClassfiy.getClassifyId(), 1, mPageSize);
                } else {
                    refreshLayout.setEnableLoadMore(yzEquipList.size() % mPageSize == 0 ? true : false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClassifiesDataSuccess(List<YzEquipClassfiy> classifies) {
        // With no classifications the screen has nothing to show, so the activity is closed and a
        // toast is shown.
        if (classifies == null || classifies.size() <= 0) {
            finishActivity();
            ToastUtils.showShort("获取分类失败，请稍后重试！");
            return;
        }
        mClassifyList = classifies;
        // Old tabs are removed so that a repeated callback does not add a second set.
        dslTabLayout.removeAllViews();
        List<View> viewList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        //初始化分类对应的RecycleView列表和标题
        for (YzEquipClassfiy classfiy : classifies) {
            titles.add(classfiy.getClassifyName());
            dslTabLayout.addView(TabItemFactory.createHomeTabText(getContext(), classfiy.getClassifyName()));
            // Each classification gets its own list and adapter, starting empty; pages are filled
            // later by `onEquipDataSuccess`.
            RecyclerView recyclerView = new RecyclerView(getContext());
            EquipItemAdapter equipItemAdapter = new EquipItemAdapter(new ArrayList<>());
            //每个item显示一条线
            recyclerView.addItemDecoration(new LinearDividerDecoration(LinearLayoutManager.VERTICAL,
                    SizeUtils.dp2px(0.5f),
                    0, getResources().getColor(R.color.yz_content_gray_color)));
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(equipItemAdapter);
            viewList.add(recyclerView);
            equipItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    YzEquip equip = (YzEquip) adapter.getData().get(position);
                    // A `hasBuy` of exactly 1 opens the stored goods URL in the browser. Any other
                    // value, including null, fetches the details instead, and they are shown in
                    // the dialog.
                    if (Integer.valueOf(1).equals(equip.getHasBuy())) {
                        if (!StringUtils.isEmpty(equip.getGoodUrl())) {
                            BrowserActivity.start(getContext(), "", equip.getGoodUrl());
                        } else {
                            ToastUtils.showShort("未设置商品地址，请联系管理员！");
                        }
                    } else {
                        mPresenter.requestEquipInfo(equip.getId());
                        LoadingUtil.showLoadingDialog(getContext());
                    }
                }
            });
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
        mCommonPagerAdapter.setViews(viewList);
        mCommonPagerAdapter.setTitles(titles);
        // The tab layout is bound to the pager only after the views and titles are set, so the
        // tabs and pages line up by index.
        ViewPager1Delegate.Companion.install(mViewPager, dslTabLayout);
        mCommonPagerAdapter.notifyDataSetChanged();
        // Sets off `onRefresh`, which loads page 1 of the current tab together with the top list.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onEquipTopDataSuccess(List<YzEquipTop> tops) {
        EquipTopItemAdapter equipTopItemAdapter = (EquipTopItemAdapter) rvTop.getAdapter();
        // Replaces the whole top list; it is not paged.
        equipTopItemAdapter.setNewData(tops);
        equipTopItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEquipInfoSuccess(YzEquip equipInfo) {
        LoadingUtil.dismissLoadingDialog();
        // A result matching `mEquipId` is an update after returning from the detail page. Any
        // other result, including every result while `mEquipId` is null, opens the info dialog.
        if (equipInfo.getId().equals(mEquipId)) {
            RecyclerView recyclerView = (RecyclerView) mCommonPagerAdapter.getViews().get(dslTabLayout.getCurrentItemIndex());
            EquipItemAdapter equipItemAdapter = (EquipItemAdapter) recyclerView.getAdapter();
            // Only the currently visible tab is searched for rows with that id. Every match is
            // updated, so duplicates stay in step.
            List<YzEquip> yzEquips = equipItemAdapter.getData().stream().filter(equip -> equip.getId().equals(mEquipId)).collect(Collectors.toList());
            if (yzEquips.size() > 0) {
                yzEquips.forEach(equip -> {
                    equip.setHasBuy(equipInfo.getHasBuy());
                    // The goods URL is copied only when the item is now marked as bought, so an
                    // unbought row keeps its earlier URL.
                    if (Integer.valueOf(1).equals(equipInfo.getHasBuy())) {
                        equip.setGoodUrl(equipInfo.getGoodUrl());
                    }
                });
                equipItemAdapter.notifyDataSetChanged();
            }
            // Cleared here so that later resumes do not fetch the same item again.
            mEquipId = null;
        } else {
            startDialog(equipInfo);
        }
    }

    private void startDialog(YzEquip equipInfo) {
        // The dialog is shown first and then its window content is replaced with the custom
        // layout, so the views below are looked up from the window.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (null != window) {
            window.setContentView(R.layout.dialog_equip_info);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width, with the content behind it dimmed to half strength.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);

            TextView tvTitle = window.findViewById(R.id.tv_title);
            tvTitle.setText(equipInfo.getGoodName());
            ImageView ivCover = window.findViewById(R.id.iv_cover);
            Glide.with(getContext()).load(equipInfo.getImageUrl()).into(ivCover);
            TextView tvPrice = window.findViewById(R.id.tv_price);
            // The price is shown as its plain string form, with no currency formatting.
            tvPrice.setText(String.valueOf(equipInfo.getPrice()));
            TextView tvStoreName = window.findViewById(R.id.tv_store_name);
            tvStoreName.setText(equipInfo.getStoreName());
            TextView tvDesc = window.findViewById(R.id.tv_desc);
            tvDesc.setText(equipInfo.getGoodDesc());
            TextView tvInfo = window.findViewById(R.id.tv_info);
            tvInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing happens when there is no BBC id. Otherwise `mEquipId` is stored
                    // before the detail page opens, so that `onResume` can fetch the item again
                    // afterwards.
                    if (equipInfo.getBbcId() != null) {
                        mEquipId = equipInfo.getId();
                        BBCUtils.startGoodInfoActivity(getContext(), equipInfo.getBbcId().toString());
                        dialog.dismiss();
                    }
                }
            });

            Button tvProbation = window.findViewById(R.id.tv_probation);
            // Only the disabled and already-tried statuses lock the button. Any other status
            // leaves the layout's text and the button enabled, and its click requests a trial
            // whose result arrives in `onProbationSuccess`.
            if (equipInfo.getStatus().equals(StationConstant.PROBATION_STATUS.DISABLED)) {
                tvProbation.setText("不可试用");
                tvProbation.setEnabled(false);
            } else if (equipInfo.getStatus().equals(StationConstant.PROBATION_STATUS.HAS_PROBATION)) {
                tvProbation.setText("试用结束");
                tvProbation.setEnabled(false);
            }
            tvProbation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.requestProbation(equipInfo.getId());
                    dialog.dismiss();
                }
            });

            ImageView ivClose = window.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(view -> dialog.dismiss());
        }
    }

    private void initRefreshLayout() {
        // Load-more starts enabled and is then set after each page by `finishRefresh` and
        // `onPageSelected`.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Guards against a refresh firing before a presenter has been attached.
                if (mPresenter == null) {
                    return;
                }
                int currentPosition = dslTabLayout.getCurrentItemIndex();
                EquipItemAdapter equipItemAdapter = (EquipItemAdapter) ((RecyclerView) mCommonPagerAdapter.getViews().get(dslTabLayout.getCurrentItemIndex())).getAdapter();
                // The current tab is cleared before page 1 is requested, because
                // `onEquipDataSuccess` appends and would otherwise add the new page after the old
                // rows.
                equipItemAdapter.setNewData(new ArrayList<>());
                mPresenter.requestEquipByClassify(mClassifyList.get(currentPosition).getClassifyId(), 1, mPageSize);
                mPresenter.requestEquipTop();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                int currentPage;
                int currentPosition = dslTabLayout.getCurrentItemIndex();
                EquipItemAdapter equipItemAdapter = (EquipItemAdapter) ((RecyclerView) mCommonPagerAdapter.getViews().get(currentPosition)).getAdapter();
                // The next page comes from the row count, with 10 per page. For example, 20 rows
                // gives 20 / 10 + 1 = page 3, and 0 rows gives page 1.
                currentPage = equipItemAdapter.getData().size() / 10 + 1;
                mPresenter.requestEquipByClassify(mClassifyList.get(currentPosition).getClassifyId(), currentPage, 10);
            }
        });
    }

    @Override
    public void onEquipDataSuccess(Long classifyId, List<YzEquip> equips) {
        // The returned id must be in `mClassifyList`; otherwise `get()` throws
        // `NoSuchElementException`. Its index picks the matching page, which may not be the tab
        // that is visible now.
        YzEquipClassfiy equipClassfiy = mClassifyList.stream().filter(classfiy -> classfiy.getClassifyId().equals(classifyId)).findAny().get();
        int index = mClassifyList.indexOf(equipClassfiy);
        EquipItemAdapter equipItemAdapter = (EquipItemAdapter) ((RecyclerView) mCommonPagerAdapter.getViews().get(index)).getAdapter();
        // Appends the page; clearing for a refresh is done earlier in `onRefresh`.
        equipItemAdapter.addData(equips);
        // An empty list after appending shows the empty view and turns off load-more.
        if (equipItemAdapter.getData().size() <= 0) {
            equipItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无商品"));
            finishRefresh(false);
        } else {
            // Load-more stays on only when a full page came back. For example, 10 items gives
            // true, 7 gives false, and 0 gives false.
            finishRefresh(equips.size() > 0 && equips.size() % mPageSize == 0 ? true : false);
        }
        equipItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onProbationSuccess(String url) {
        // An empty or null URL stops here with a toast, so the browser branch below only runs for
        // a non-empty URL.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("商品有误，请联系管理员！");
            return;
        }
        if (!StringUtils.isEmpty(url)) {
            BrowserActivity.start(getContext(), "", url);
        } else {
            ToastUtils.showShort("未配置商品地址，请联系管理员");
        }
    }

    /**
     * Ends whichever of refresh or load-more is running, so the same helper works after either
     * kind of request.
     */
    private void finishRefresh(boolean isEnableLoadMore) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableLoadMore(isEnableLoadMore);
    }

    /**
     * Ends both refresh states and closes the loading dialog, so no spinner is left running after
     * any failed request.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        LoadingUtil.dismissLoadingDialog();
    }
}
