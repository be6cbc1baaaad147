/*
 * Pairs the view callbacks with the presenter requests for the password reset flow. The fragment
 * calls getVerCode and resetPwd, and the presenter answers through onVerCodeSuccess,
 * onResetSuccess or onError, passing the error message text.
 */
package com.brivolix.yizhan.personal.ChangePwd;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

public class ChangePwdContract {
    interface View extends IBaseView<Presenter> {

        /**
         * 验证码获取成功的接口回调
         */
        void onVerCodeSuccess();


        /**
         * 重置密码成功接口回调
         */
        void onResetSuccess();


        /**
         * 出现异常
         */
        void onError(String s);
    }

    interface Presenter extends IBasePresenter {

        /**
         * 获取验证码
         */
        void getVerCode(String tel);


        /**
         * 忘记密码
         *
         * @param tel      手机号
         * @param password 新密码
         * @param code     验证码
         */
        void resetPwd(String tel, String password, String code);
    }
}
