/*
 * Shows experts grouped by classification, using a vertical tab strip paired with a non-swipeable
 * pager whose pages are each a RecyclerView. On startup it asks the presenter for classifications,
 * and setExpertClassifies then builds one tab and one page per classification and requests the
 * first page's experts. Later pages load lazily: onPageSelected requests a classification's
 * experts only while that page's list is empty, and setExpertList fills the page at the given
 * position. Both callbacks depend on mExpertClassify and the pager adapter's view list sharing the
 * same indexes.
 */
package com.brivolix.yizhan.expert;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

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
import com.brivolix.yizhan.expert.adapter.ExpertItemAdapter;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.bean.ExpertClassify;
import com.brivolix.yizhan.expert.detail.ExpertDetailActivity;
import com.brivolix.yizhan.search.SearchActivity;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;
import com.brivolix.yizhan.ui.views.NoScrollViewPager;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class ExpertFragment extends BaseFragment<ExpertContract.Presenter> implements ExpertContract.View {
    @BindView(R.id.title_bar_view)
    CommonTitleView titleView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_layout)
    DslTabLayout verticalTabLayout;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    /**
     * Holds the page RecyclerViews, kept in the same order as mExpertClassify.
     */
    private CommonPagerAdapter mCommonPagerAdapter;
    /**
     * Stays null until setExpertClassifies runs. After that, index i is the classification for tab
     * i and page i.
     */
    private List<ExpertClassify> mExpertClassify;
    private List<Expert> mExpertList = new ArrayList<>();

    public static ExpertFragment newInstance() {

        return new ExpertFragment();
    }

    @Override
    protected int attachLayoutId() {

        return R.layout.fragment_expert;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);
        StatusBarUtil.setLightMode(getActivity());

        initRefreshLayout();

        initPageView();

        // The presenter may not be bound yet. Without it, no classifications load and the pager
        // stays empty.
        if (mPresenter != null) {
            mPresenter.requestExpertClassifies();
        }

        titleView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });


    }


    /**
     * Pull-to-refresh and load-more are both disabled, so the header set here is never triggered
     * by the user.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
    }

    private void initPageView() {
        mCommonPagerAdapter = new CommonPagerAdapter(new ArrayList<View>());
        mViewPager.setAdapter(mCommonPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Index i is used directly for both the page view and mExpertClassify, so the two
                // lists must keep the same length and order.
                RecyclerView recyclerView1 = (RecyclerView) mCommonPagerAdapter.getViews().get(i);
                ExpertItemAdapter adapter1 = (ExpertItemAdapter) recyclerView1.getAdapter();
                List<Expert> expertList1 = adapter1.getData();
                // Only empty pages trigger a request, so returning to a loaded tab does not
                // refetch. A page that came back with no experts stays empty and is requested
                // again on each visit.
                if (expertList1 == null || expertList1.size() == 0) {
                    mPresenter.requestExpertsByClassify(mExpertClassify.get(i).getClassifyId(), i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        //控制viewPage 禁止左右滑动
        mViewPager.setScanScroll(false);

    }

    @Override
    public void setExpertList(List<Expert> expertList, int position) {
        // position comes back unchanged from the request and must still be a valid page index. The
        // page's adapter replaces its data wholesale.
        RecyclerView recyclerView = (RecyclerView) mCommonPagerAdapter.getViews().get(position);
        ExpertItemAdapter expertItemAdapter = (ExpertItemAdapter) recyclerView.getAdapter();
        expertItemAdapter.setNewData(expertList);
        // An empty list shows a placeholder. expertList is never null here because the presenter
        // checks for null before calling.
        if (expertList.size()==0){
            expertItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(),"暂无专家"));
        }
        expertItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void setExpertClassifies(List<ExpertClassify> expertClassifies) {
        // A null list is ignored and nothing is built.
        if (expertClassifies != null) {
            mExpertClassify = expertClassifies;
            List<View> views = new ArrayList<>();
            List<String> tabTitles = new ArrayList<>();
            // Each classification produces a tab TextView and a page in the same order, which
            // keeps tab, page and classification indexes aligned.
            for (ExpertClassify expertClassify : mExpertClassify) {
                TextView tv = new TextView(getContext());
                tv.setHeight(SizeUtils.dp2px(60));
                tv.setText(expertClassify.getName());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setTextColor(Color.parseColor("#020202"));
                // Tabs are added directly as child views of the DslTabLayout, while tabTitles goes
                // to the pager adapter.
                verticalTabLayout.addView(tv);
                tabTitles.add(expertClassify.getName());

                RecyclerView recyclerView = new RecyclerView(getContext());
                ExpertItemAdapter expertItemAdapter = new ExpertItemAdapter(new ArrayList<Expert>());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                recyclerView.addItemDecoration(new LinearDividerDecoration(0, 0.5f, 0, getResources().getColor(R.color.yz_content_gray_color)));
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(expertItemAdapter);
                views.add(recyclerView);

                // The click handler reads the clicked expert from the adapter passed in and opens
                // the detail screen with that expert's userId.
                expertItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Expert expert = (Expert) adapter.getData().get(position);
                        ExpertDetailActivity.start(getContext(),expert.getUserId());
                    }
                });

            }

            mCommonPagerAdapter.setViews(views);
            mCommonPagerAdapter.setTitles(tabTitles);
            // The delegate is installed once the adapter has its pages, linking the tab layout and
            // the pager so that selecting a tab switches the page.
            ViewPager1Delegate.Companion.install(mViewPager, verticalTabLayout);
            mCommonPagerAdapter.notifyDataSetChanged();
            // The first page is fetched here directly because ViewPager does not call
            // onPageSelected for the initial page 0. Later pages load when they are selected.
            if (!mExpertClassify.isEmpty()) {
                mPresenter.requestExpertsByClassify(mExpertClassify.get(0).getClassifyId(), 0);
            }
        }
    }


    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }


}
