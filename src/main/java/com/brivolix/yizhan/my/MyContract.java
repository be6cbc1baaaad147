package com.brivolix.yizhan.my;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.home.data.bean.MallBanner;
import com.brivolix.yizhan.message.bean.MsgCountBean;
import com.brivolix.yizhan.my.bean.UserInfo;
import com.brivolix.yizhan.order.bean.Order;

import java.util.List;

/**
 * MVP contract for the "my" tab: user profile, banners, unread message count, and turning a
 * scanned QR code into an Order.
 */
public interface MyContract {

    interface View extends IBaseView<Presenter> {

        void onUserInfo(UserInfo userInfo);

        void onBannerSuccess(List<MallBanner> banners);

        void onUnReadMsgCount(MsgCountBean msgCountBean);

        void onParseQRSuccess(Order bean);

        void onError(String msg);
    }

    interface Presenter extends IBasePresenter {

        void getUserInfo();

        void requestMyBanner();

        void requestUnReadMsgCount();

        /**
         * order is the raw text the scanner returned; on success the view gets the parsed Order.
         */
        void requestParseQR(String order);
    }
}
