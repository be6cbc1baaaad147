/*
 * Pairs the cash-out list screen with its presenter. The presenter's one request ends either in a
 * list of apply records or in an error text sent to the view.
 */
package com.brivolix.yizhan.order.finance.cashout.detail;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.order.bean.MoneyApply;

import java.util.List;

public class CashOutInfoContract {
    public interface View extends IBaseView<CashOutInfoContract.Presenter> {

        void onError(String e);

        void onCashOutListSuccess(List<MoneyApply> list);
    }

    public interface Presenter extends IBasePresenter {

        void requestCashOutList();
    }
}
