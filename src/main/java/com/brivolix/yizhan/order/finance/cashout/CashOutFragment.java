/*
 * Lets the user withdraw money. On every resume it asks the presenter for the balance, fills in
 * the withdrawable, sales and frozen amounts, and keeps the returned UserMoney for the fill-all
 * link. Taps go through onViewClicked, which fills the input, opens CashOutInfoActivity, or parses
 * the input and submits it. A successful submission shows a pending-review toast and then calls
 * finishActivity.
 */
package com.brivolix.yizhan.order.finance.cashout;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.order.bean.UserMoney;
import com.brivolix.yizhan.order.finance.cashout.detail.CashOutInfoActivity;
import com.brivolix.yizhan.utils.CommonUtils;

import java.math.BigDecimal;

public class CashOutFragment extends BaseFragment<CashOutContract.Presenter>
        implements CashOutContract.View {
    @BindView(R.id.tv_open_cash)
    TextView tvOpenCash;//可提金额
    @BindView(R.id.tv_lock_sales)
    TextView tvLockSales;//可提现销售额度
    @BindView(R.id.tv_lock_cash)
    TextView tvLockCash;//冻结金额
    @BindView(R.id.edit_cash_out)
    EditText editCash;//提现金额
    /**
     * Latest balance from the presenter; it is null until the first response and replaced on each
     * resume.
     */
    private UserMoney userMoney;

    public static CashOutFragment newInstance() {
        CashOutFragment fragment = new CashOutFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.requestBalanceInfo();
    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_cash_out;
    }

    @Override
    public void onBalanceInfoSuccess(UserMoney userMoney) {
        tvOpenCash.setText(userMoney.getMoney().toString());
        tvLockSales.setText(userMoney.getRevenue().toString());
        tvLockCash.setText(userMoney.getFreezeMoney().toString());
        this.userMoney = userMoney;
    }

    @Override
    public void onCashOutSuccess() {
        ToastUtils.showShort("提现成功，请耐心等待审核！");
        finishActivity();
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showShort(msg);
    }

    @OnClick({R.id.tv_all_cash, R.id.btn_detail, R.id.btn_cash_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_cash:
                // Before any balance has arrived, userMoney is null and the tap does nothing. A
                // stored 100.00 becomes 1E+2 after stripping, which toPlainString prints as 100.
                if (userMoney != null && userMoney.getMoney() != null){
                    // Fills the field with the whole withdrawable amount as plain decimal text, so
                    // 12.5 becomes "12.5".
                    editCash.setText(userMoney.getMoney().stripTrailingZeros().toPlainString());
                }
                break;
            case R.id.btn_detail:
                CashOutInfoActivity.start(getContext());
                break;
            case R.id.btn_cash_out:
                // Only text accepted by CommonUtils.isDouble is submitted; other input gets a
                // toast and no request.
                if (CommonUtils.isDouble(editCash.getText().toString())) {
                    // BigDecimal.valueOf goes through the double's shortest string form, so input
                    // 12.30 is sent as 12.3 and input 100 as 100.0.
                    BigDecimal b = BigDecimal.valueOf(Double.parseDouble(editCash.getText().toString()));
                    mPresenter.requestCashOut(b);
                } else {
                    ToastUtils.showShort("请输入正确的金额");
                }
                break;
        }
    }
}
