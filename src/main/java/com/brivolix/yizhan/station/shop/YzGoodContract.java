/*
 * Declares the callbacks of a station's goods screen and the presenter requests it issues: the
 * station's info and pages of its goods.
 */
package com.brivolix.yizhan.station.shop;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.store.bean.Good;
import com.brivolix.yizhan.store.bean.Station;

import java.util.List;

public interface YzGoodContract {
    interface View extends IBaseView<Presenter> {
        void onYzInfoSuccess(Station yzInfo);
        void onYzGoodSuccess(List<Good> goods);
        void onError(String msg);
    }

    interface Presenter extends IBasePresenter {
        void requestYzInfo(Long yzId);
        /**
         * The fragment passes pageNum starting at 1, pageSize 20 and priceSortType 0, 1 or 2,
         * cycling through no order, ascending and descending.
         */
        void requestYzGood(Long yzId, int pageNum, int pageSize, int priceSortType);
    }
}
