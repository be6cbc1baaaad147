package com.brivolix.yizhan.home;

import android.content.Context;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.home.data.bean.AppVersion;
import com.brivolix.yizhan.home.data.bean.GoodsListVo;
import com.brivolix.yizhan.home.data.bean.HomeInfoVO;
import com.brivolix.yizhan.message.bean.MsgCountBean;

/**
 * Pairs the home screen view with its presenter; presenter results come back through the View
 * callbacks.
 */
public interface HomeContract {
    interface View extends IBaseView<Presenter> {

        void onError(String s);

        void onHomeInfoSuccess(HomeInfoVO homeInfoVO);

        void onHomeInfoError(String s);

        void onUnReadMsgCount(MsgCountBean msgCountBean);

        void onRecommendGoodsSuccess(GoodsListVo goodsListVo);

        void onVersionSuccess(AppVersion version);
    }

    interface Presenter extends IBasePresenter {
        void requestBindPush(Context context);

        void getUserInfo();

        void requestUnReadMsgCount();

        /**
         * The version is sent as a decimal string, e.g. 12 becomes "12".
         */
        void requestAppVersion(int version);

        void requestSplashAd(Context context);

        /**
         * Both arguments must be non-null, because the presenter calls toString on each.
         */
        void requestRecommendGoods(Integer curPage, Integer page);

        void requestHomeInfo();
    }

}
