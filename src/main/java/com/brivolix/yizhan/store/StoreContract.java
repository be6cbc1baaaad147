/*
 * Pairs the store screen's view callbacks with the presenter requests that feed them. The banner,
 * the channel list and each page of goods arrive through their own success method, and any failure
 * message arrives through onError.
 */
package com.brivolix.yizhan.store;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.home.data.bean.MallBanner;
import com.brivolix.yizhan.store.bean.Good;
import com.brivolix.yizhan.store.bean.MallChannel;

import java.util.List;

public interface StoreContract {
    interface View extends IBaseView<Presenter>{
        void onBannerSuccess(List<MallBanner> listData);

        void onChannelsSuccess(List<MallChannel> listData);

        void onGoodsSuccess(List<Good> listData);

        void onError(String message);

    }
    interface Presenter extends IBasePresenter {

        void requestStoreBanner();
        /**
         * StoreFragment asks for page 1 first and counts pages from there.
         */
        void requestStoreGoods(int page, int pageSize);
        void requestStoreChannel();
    }
}
