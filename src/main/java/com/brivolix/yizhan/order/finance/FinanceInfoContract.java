/*
 * Pairs the finance view and presenter: the presenter issues a balance request and a history
 * request, and answers each through the matching view callback or through onError with a message
 * string.
 */
package com.brivolix.yizhan.order.finance;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.order.bean.MoneyHistory;
import com.brivolix.yizhan.order.bean.UserMoney;

import java.util.List;

public class FinanceInfoContract {
    public interface View extends IBaseView<Presenter> {
        void onError(String msg);

        void onBalanceInfoSuccess(UserMoney userMoney);

        void onBalanceListSuccess(List<MoneyHistory> list);
    }

    public interface Presenter extends IBasePresenter {
        //我的财务-余额信息
        void requestBalanceInfo();

        //我的财务-收入和支出记录
        void requestBalanceList();
    }
}
