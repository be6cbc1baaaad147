/*
 * Pairs the good-detail view and presenter. The view receives the loaded Good or error messages,
 * and the presenter loads a good and records a footprint for it.
 */
package com.brivolix.yizhan.store.info;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.store.bean.Good;

public interface GoodInfoContract {
  interface View extends IBaseView<Presenter> {
    void onGoodInfoSuccess(Good goodInfo);

    void onInfoError(String msg);

    void onError(String msg);
  }

  interface Presenter extends IBasePresenter {
    /**
     * 获取商品信息
     * @param goodId the id of good
     */
    void requestGoodInfo(Long goodId);

    /**
     * 添加足迹
     * @param goodId
     */
    void requestAddFootPrint(Long goodId);
  }
}
