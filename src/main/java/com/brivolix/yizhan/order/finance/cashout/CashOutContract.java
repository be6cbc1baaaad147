/*
 * Pairs the cash-out view and presenter: the presenter loads the balance figures and submits a
 * withdrawal amount. It answers through onBalanceInfoSuccess, onCashOutSuccess or onError.
 */
package com.brivolix.yizhan.order.finance.cashout;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.order.bean.UserMoney;

import java.math.BigDecimal;

public class CashOutContract {
    public interface View extends IBaseView<Presenter> {
        void onError(String msg);

        void onBalanceInfoSuccess(UserMoney userMoney);

        void onCashOutSuccess();
    }

    public interface Presenter extends IBasePresenter {
        //余额信息
        void requestBalanceInfo();
        void requestCashOut(BigDecimal applyMoney);
    }
}
