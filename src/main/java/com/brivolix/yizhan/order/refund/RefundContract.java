/*
 * Pairs the refund screen's view and presenter. Each of the presenter's three requests (order,
 * station, refund) answers through the matching view callback, and any failure is sent to onError.
 * The station request takes a station id, which the fragment reads from the loaded order.
 */
package com.brivolix.yizhan.order.refund;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.order.bean.Order;
import com.brivolix.yizhan.store.bean.Station;

public class RefundContract {

    public interface View extends IBaseView<Presenter> {
        /**
         * 订单信息加载完毕
         */
        void onOrderInfoSuccess(Order orderInfo);

        /**
         * 驿栈信息返回
         */
        void onYzInfoSuccess(Station station);

        /**
         * 申请退款成功
         */
        void onRefundSuccess();


        /**
         * Shared failure callback for all three requests; the message is passed through unchanged.
         */
        void onError(String msg);

    }

    public interface Presenter extends IBasePresenter {

        /**
         * 加载订单信息
         */
        void requestOrderInfo(String orderNo);

        /**
         * 加载驿栈信息
         */
        void requestYzInfo(Long stationId);

        /**
         * 申请退款
         */
        void requestRefund(Long orderId, String reason);
    }
}
