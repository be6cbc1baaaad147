/*
 * Defines the contract between the nearest-goods view and its presenter. The presenter takes a
 * latitude and longitude and asks for two lists, and the view receives each list or an error
 * message.
 */
package com.brivolix.yizhan.store.nearest;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.store.bean.Good;

import java.util.List;

public interface NearestGoodContract {

    interface View extends IBaseView<Presenter> {
        void onError(String s);

        void onNearestGoodSuccess(List<Good> goods);

        void onRecommendSuccess(List<Good> goods);
    }

    interface Presenter extends IBasePresenter {
        void requestNearestGood(double latitude, double longitude);

        void requestNearestRecommendGood(double latitude, double longitude);
    }
}
