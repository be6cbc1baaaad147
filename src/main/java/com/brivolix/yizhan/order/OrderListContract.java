/*
 * Defines the two sides of the order list: the presenter offers two ways to fetch orders, and the
 * view receives either the whole fetched list or an error message.
 */
package com.brivolix.yizhan.order;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.order.bean.Order;

import java.util.List;

public class OrderListContract {

    public interface View extends IBaseView<Presenter> {
        void onOrderSuccess(List<Order> orders);

        void onError(String message);
    }

    public interface Presenter extends IBasePresenter {
        /**
         * 请求所有订单
         */
        void requestAllOrders();
        /**
         * 请求ZZ模式下的订单
         */
        void requestZZOrders();

    }

}
