/*
 * Shows point history entries in a list filtered by a three-position tab bar, along with the
 * current point balance. initView sets up the list and the tab listener, then requests the data.
 * The full result is kept in mIntegralBeans and refiltered from it whenever a tab is selected or
 * new data arrives. A help icon opens the rules screen.
 */
package com.brivolix.yizhan.my.jifen;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.my.adapt.JfDetailItemAdapter;
import com.brivolix.yizhan.my.bean.IntegralDetail;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.utils.EmptyUtil;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class JfDetailFragment extends BaseFragment<JfDetailContract.Presenter> implements JfDetailContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;
    private JfDetailItemAdapter mJfDetailItemAdapter;
    /**
     * Holds the unfiltered list. It is replaced, not merged, on each successful load.
     */
    List<IntegralDetail> mIntegralBeans = new ArrayList<>();

    public static JfDetailFragment newInstance() {
        return new JfDetailFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_jf_detail;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(),null);
        StatusBarUtil.setLightMode(getActivity());

        initRecyclerView();
        // The tab listener calls showTab, which uses the adapter, so the adapter has to be created
        // first.
        initTabEvent();

        mPresenter.requestJfDetail();
    }

    private void initTabEvent() {

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Position 0 shows all entries, position 1 only those with a negative integral number, and any
     * other position those with zero or more. Example: numbers 5, -3 and 0 give all three on tab
     * 0, -3 on tab 1, and 5 and 0 on tab 2.
     */
    private void showTab(int position) {
        if (position == 0) {
            mJfDetailItemAdapter.setNewData(mIntegralBeans);
        } else if (position == 1) {
            List<IntegralDetail> collect = mIntegralBeans.stream().filter(new Predicate<IntegralDetail>() {
                @Override
                public boolean test(IntegralDetail integralDetail) {
                    return integralDetail.getIntegralNumber() < 0;
                }
            }).collect(Collectors.toList());
            mJfDetailItemAdapter.setNewData(collect);
        } else {
            List<IntegralDetail> collect = mIntegralBeans.stream().filter(new Predicate<IntegralDetail>() {
                @Override
                public boolean test(IntegralDetail integralDetail) {
                    return integralDetail.getIntegralNumber() >= 0;
                }
            }).collect(Collectors.toList());
            mJfDetailItemAdapter.setNewData(collect);
        }
        mJfDetailItemAdapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        mJfDetailItemAdapter = new JfDetailItemAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mJfDetailItemAdapter);
        // When the filtered list is empty, the adapter shows this placeholder view.
        mJfDetailItemAdapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无内容"));
    }

    @Override
    public void onJfDetailSuccess(List<IntegralDetail> integralDetailList) {
        // The adapter gets the list filtered by the currently selected tab.
        mIntegralBeans = integralDetailList;
        showTab(tabLayout.getSelectedTabPosition());
        // The balance is read from the first entry's surplus; an empty list leaves the balance
        // text as it was.
        if (integralDetailList.size() > 0){
            // getView() must be non-null here, so the callback assumes the fragment still has its
            // view.
            TextView textView = getView().findViewById(R.id.tv_integral_balance);
            textView.setText(integralDetailList.get(0).getSurplus()+" 积分");
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.showShort(message);
    }

    @OnClick(R.id.iv_help)
    public void onViewClicked(android.view.View view) {
        // The id check keeps this handler correct if more views are later bound to it.
        if (view.getId() == R.id.iv_help) {
            JfRuleActivity.start(getContext());
        }
    }
}
