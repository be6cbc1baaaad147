/*
 * Copies each WxPayBean field into a PayReq and sends it through the shared API, once it has
 * checked that the API exists and WeChat is installed.
 */
package com.brivolix.yizhan.wxapi;

import android.app.Activity;
import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * 微信支付：用服务端下单返回的参数调起微信支付，结果由微信回调页以 PayEvent 发出。
 */
public class WxPayUtil {

    public static void wechatPay(Context context, Activity activity, WxPayBean payBean) {
        if (Constants.wx_api == null || !Constants.wx_api.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        PayReq req = new PayReq();
        req.appId = payBean.getAppid();
        req.partnerId = payBean.getPartnerid();
        req.prepayId = payBean.getPrepayid();
        req.packageValue = payBean.getPackageValue();
        req.nonceStr = payBean.getNoncestr();
        req.timeStamp = payBean.getTimestamp();
        req.sign = payBean.getSign();
        // sendReq only hands the request to WeChat; the result arrives later through
        // WXPayEntryActivity.
        Constants.wx_api.sendReq(req);
    }
}
