package com.brivolix.yizhan.login.password;

/**
 * 微信登录结果，由微信授权回调页通过 EventBus 发出。LOGIN_SUCCESS 带 token；LOGIN_ERROR 把提示信息
 * 放在 token 里；NEED_REGISTER 表示该微信还没有绑定手机号，带 openid 去注册。
 */
public class WxLoginEvent {

    public enum WxLoginResult {
        LOGIN_SUCCESS,
        LOGIN_ERROR,
        NEED_REGISTER
    }

    private final WxLoginResult type;
    private final String token;
    private final String openid;

    public WxLoginEvent(WxLoginResult type, String token, String openid) {
        this.type = type;
        this.token = token;
        this.openid = openid;
    }

    public WxLoginResult getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public String getOpenid() {
        return openid;
    }
}
