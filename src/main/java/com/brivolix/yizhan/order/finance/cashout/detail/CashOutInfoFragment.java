/*
 * Shows the user's cash-out apply records in a vertical list. Setting up the view builds an empty
 * adapter first and then asks the presenter for the records. The presenter answers through
 * onCashOutListSuccess or onError.
 */
package com.brivolix.yizhan.order.finance.cashout.detail;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.order.bean.MoneyApply;
import com.brivolix.yizhan.ui.control.LinearDividerDecoration;
import com.brivolix.yizhan.utils.EmptyUtil;

import java.util.List;

public class CashOutInfoFragment extends BaseFragment<CashOutInfoContract.Presenter> implements CashOutInfoContract.View {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static CashOutInfoFragment newInstance() {

        return new CashOutInfoFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_cash_out_info;
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
        // Runs after the adapter exists, so a quick reply always finds it set. This relies on
        // mPresenter being assigned before initView runs.
        mPresenter.requestCashOutList();
    }

    private CashOutItemAdapter adapter;

    public void initRecyclerView() {
        // Starts with no data; rows only arrive later through setNewData.
        adapter = new CashOutItemAdapter(null);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.addItemDecoration(new LinearDividerDecoration(0, 0.5f, 0, getResources().getColor(R.color.yz_content_gray_color)));
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCashOutListSuccess(List<MoneyApply> list) {
        // The empty placeholder is set only when a reply arrives, so it does not appear while
        // loading. After that it shows whenever the list is empty.
        adapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无记录"));
        adapter.setNewData(list);
    }

    @Override
    public void onError(String e) {
        ToastUtils.showShort(e);
    }
}
