/*
 * Declares both sides of the express-tracking screen: the presenter takes an order id to query,
 * and the view receives either the tracking result or an error message.
 */
package com.brivolix.yizhan.order.express;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.order.bean.QueryTrackResp;

public class ExpressContract {

    public interface Presenter extends IBasePresenter {
        //查询包裹物流
        void requestExpressInfo(long orderId);
    }

    public interface View extends IBaseView<Presenter> {
        void onExpressSuccess(QueryTrackResp result);
        void onError(String msg);
    }
}
