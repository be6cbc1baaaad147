/*
 * Shows the current balance and a list of income and expense records, with buttons to the cash-out
 * and sales screens. The list adapter is created once and the record list is requested when the
 * view is set up. The balance is requested on every resume, so it is refreshed after returning
 * from another screen while the list is not. Results come back through the contract callbacks,
 * which write into the bound views.
 */
package com.brivolix.yizhan.order.finance;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.order.bean.MoneyHistory;
import com.brivolix.yizhan.order.bean.UserMoney;
import com.brivolix.yizhan.order.finance.cashout.CashOutActivity;
import com.brivolix.yizhan.order.sales.SalesActivity;
import com.brivolix.yizhan.utils.EmptyUtil;

import java.util.List;

public class FinanceInfoFragment extends BaseFragment<FinanceInfoContract.Presenter>
        implements FinanceInfoContract.View {
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private BalanceInfoAdapter adapter;

    public static FinanceInfoFragment newInstance() {
        FinanceInfoFragment fragment = new FinanceInfoFragment();
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        // The adapter must exist before the list is requested, since onBalanceListSuccess writes
        // into it.
        initRecyclerView();
        mPresenter.requestBalanceList();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.requestBalanceInfo();
    }

    public void initRecyclerView() {
        // Null data starts the adapter with no rows until the first list response.
        adapter = new BalanceInfoAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onBalanceInfoSuccess(UserMoney userMoney) {
        tvBalance.setText(userMoney.getTotal().toString());
    }

    @Override
    public void onBalanceListSuccess(List<MoneyHistory> list) {
        // The empty view is set before the data, so an empty list shows the no-records
        // placeholder. This includes the empty list sent when the server returns nothing.
        adapter.setEmptyView(EmptyUtil.getEmpty(getContext(), "暂无记录"));
        adapter.setNewData(list);
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_finance_info;
    }

    @OnClick({R.id.button_cash, R.id.button_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_cash:
                CashOutActivity.start(getContext());
                break;
            case R.id.button_complete:
                SalesActivity.start(getContext());
                break;
        }
    }
}
