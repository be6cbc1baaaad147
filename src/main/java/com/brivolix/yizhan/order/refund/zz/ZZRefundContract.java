/*
 * Pairs the refund screen's view and presenter: each presenter request reports back through a
 * matching view callback, and any failure arrives as a message in onError.
 */
package com.brivolix.yizhan.order.refund.zz;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.order.bean.Order;
import com.brivolix.yizhan.store.bean.Station;

public class ZZRefundContract {

    /**
     * Callbacks the presenter invokes with fetched data or with the result of submitting an audit.
     */
    public interface View extends IBaseView<ZZRefundContract.Presenter> {

        void onOrderInfoSuccess(Order order);

        void onAuditRefundSuccess();

        void onError(String message);

        void onYzInfoSuccess(Station station);
    }

    /**
     * Each request runs in the background, and its result comes back only through View.
     */
    public interface Presenter extends IBasePresenter {
        /**
         * 请求订单数据
         *
         * @param orderNo
         */
        void requestOrderInfo(String orderNo);

        /**
         * 请求驿站详情
         *
         * @param stationId
         */
        void requestYzInfo(Long stationId);

        /**
         * 审核退款
         *  @param orderId
         * @param opinion
         * @param opinionStatus
         */
        void requestAuditRefund(Long orderId, String opinion, Long opinionStatus);
    }
}
