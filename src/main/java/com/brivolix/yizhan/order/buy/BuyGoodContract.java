/*
 * Defines the purchase screen's presenter and view pair. The presenter loads the item, the points
 * balance, the station, the default address, and submits the purchase. The view receives each
 * result through a matching callback, or a message through onError.
 */
package com.brivolix.yizhan.order.buy;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.order.bean.Address;
import com.brivolix.yizhan.order.bean.PayRequest;
import com.brivolix.yizhan.order.bean.WxPayResult;
import com.brivolix.yizhan.store.bean.Good;
import com.brivolix.yizhan.store.bean.Station;

public class BuyGoodContract {

    public interface Presenter extends IBasePresenter {
        void requestGoodInfo(Long itemId);

        void requestIntegral();

        void requestYzInfo(Long stationId);

        void requestDefaultAddress();

        /**
         * Answered with onBuySuccess or onError. The fragment re-enables its pay button in both.
         */
        void requestBuyGood(PayRequest request);
    }

    public interface View extends IBaseView<Presenter> {

        void onBuySuccess(WxPayResult wxPayResult);

        void onGoodInfo(Good good);

        void onIntegralSuccess(Long integral);

        void onYzInfoSuccess(Station station);

        void onDefaultAddressSuccess(Address address);

        void onError(String msg);
    }
}
