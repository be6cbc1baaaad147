/*
 * Defines the login presenter, which sends an SMS code and logs in with phone and code, and the
 * view, which is told the code was sent, that login succeeded or an error message. On success, the
 * view's flag chooses tag selection over the main screen.
 */
package com.brivolix.yizhan.login;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

public class LoginContract {
  interface Presenter extends IBasePresenter {
    /**
     * 发送短信验证码
     */
    void getVerCode(String phone);
    /**
     * 登录
     */
    void postLoginRequest(String phone, String code);
  }

  interface View extends IBaseView<Presenter> {
    /**
     * 发送短信成功
     */
    void onVerCodeSuccess();
    /**
     * 登录成功
     */
    void onLoginSuccess(boolean needSelectTag);
    /**
     * 错误
     */
    void onError(String msg);
  }
}
