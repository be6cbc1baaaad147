/*
 * Pairs the registration view and presenter: the presenter sends the SMS code, submits the
 * registration and asks whether tags are needed, and the view gets a callback for each result or
 * an error.
 */
package com.brivolix.yizhan.register;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

public class RegisterContract {
    interface View extends IBaseView<Presenter> {
        void onVerCodeSuccess();

        void onRegisterSuccess(String token);

        void onNeedTagSuccess(Boolean need);

        void onError(String error);
    }

    interface Presenter extends IBasePresenter {
        void getVerCode(String mobile);

        void postRegisterRequest(String tel, String openId, String sms);

        void requestNeedTag();
    }
}
