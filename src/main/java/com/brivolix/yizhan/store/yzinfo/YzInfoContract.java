/*
 * Pairs a presenter that fetches a station by id with a view that receives either the loaded
 * station or an error message.
 */
package com.brivolix.yizhan.store.yzinfo;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.store.bean.Station;

public interface YzInfoContract {

    interface Presenter extends IBasePresenter {
        void requestYzInfo(Long id);
    }

    interface View extends IBaseView<Presenter> {
        void onError(String message);

        void onYzInfoSuccess(Station station);
    }

}
