/*
 * Declares the calls of the order detail screen. The presenter loads the order and its station,
 * fetches a pickup QR code, and sends confirm or deliver actions. The view receives the order, the
 * station, a confirm acknowledgement, the QR image as a string, or an error text.
 */
package com.brivolix.yizhan.order.info;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.order.bean.Order;
import com.brivolix.yizhan.store.bean.Station;

public class OrderInfoContract {
    public interface View extends IBaseView<OrderInfoContract.Presenter> {
        void onOrderInfoSuccess(Order orderInfo);

        void onYzInfoSuccess(Station station);

        void onConfirmSuccess();

        void onQrSuccess(String qr);

        void onError(String e);
    }

    public interface Presenter extends IBasePresenter {
        void requestOrderInfo(String orderNo);

        void requestYzInfo(Long yzId);

        void requestConfirmSend(Long orderId);

        void requestQr(Long orderId);

        void requestDeliverGood(Long orderId, String number);
    }
}
