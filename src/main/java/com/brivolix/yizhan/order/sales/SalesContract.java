/*
 * Pairs the sales view and presenter: the presenter fetches one month's sales or the overall
 * totals and reports back through the view's success or error callbacks.
 */
package com.brivolix.yizhan.order.sales;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

import java.util.Map;

public class SalesContract {
    public interface View extends IBaseView<Presenter> {
        void onMonthSaleSuccess(MonthSaleResponse response);
        /**
         * A raw map; the fragment reads its totalMoney and totalCount keys.
         */
        void onTotalSaleSuccess(Map map);
        void onError(String msg);
    }

    public interface Presenter extends IBasePresenter {
        void requestMonthSaleByTime(String time);
        void requestTotalSale();
    }
}
