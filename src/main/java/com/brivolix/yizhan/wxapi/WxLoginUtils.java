/*
 * Sends an auth request with user-info scope through the shared API, once it has checked that the
 * API exists and WeChat is installed.
 */
package com.brivolix.yizhan.wxapi;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 微信登录：向微信发授权请求，授权结果由微信回调页以 WxLoginEvent 发出。
 */
public class WxLoginUtils {

    public static void wxLogin() {
        if (Constants.wx_api == null || !Constants.wx_api.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wx_login";
        Constants.wx_api.sendReq(req);
    }
}
