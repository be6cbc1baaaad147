/*
 * Contract for the sign-in screen: the presenter issues five requests and reports back through the
 * view's four success callbacks or through onError.
 */
package com.brivolix.yizhan.signin;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.signin.bean.UserSignVo;
import com.brivolix.yizhan.signin.bean.YzSignConfig;

/**
 * 签到
 */
public interface SignInContract {
    interface View extends IBaseView<Presenter> {
        void onSignInfoSuccess(UserSignVo data);

        void onSignConfigSuccess(YzSignConfig data);

        void onSignForDaySuccess();

        void onSignForDrawSuccess();

        /**
         * shouldFinish tells the view whether the failure should also close the screen.
         */
        void onError(String msg, boolean shouldFinish);
    }

    interface Presenter extends IBasePresenter {
        void requestSignInfo();

        void requestSignConfig();

        void requestSignForDay();

        /**
         * Takes the id of the YzSignDays reward entry being claimed.
         */
        void requestSignForDraw(Long signDayId);

        void requestPointRecord(int pageNum, int pageSize);
    }
}
