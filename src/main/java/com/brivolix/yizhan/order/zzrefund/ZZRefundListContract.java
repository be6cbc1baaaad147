/*
 * Pairs the refund-list view with its presenter. The view asks for orders through requestZZOrders,
 * and the presenter answers through onOrderSuccess or onError.
 */
package com.brivolix.yizhan.order.zzrefund;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.order.bean.OrderRefund;

import java.util.List;

public class ZZRefundListContract {

    public interface Presenter extends IBasePresenter {

        // 请求中转退款订单列表
        void requestZZOrders();
    }

    public interface View extends IBaseView<Presenter> {

        /**
         * Receives the full unfiltered list, and an empty server reply arrives here as an empty
         * list.
         */
        public void onOrderSuccess(List<OrderRefund> refundOrders);

        public void onError(String msg);

    }
}
