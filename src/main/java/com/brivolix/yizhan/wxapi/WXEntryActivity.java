/*
 * Receives WeChat's callbacks for login and share. onCreate hands the Intent to the shared API,
 * which calls onReq or onResp. If the API was never created or the Intent carries no WeChat data,
 * the activity finishes at once. Only a successful auth response goes on to wxLogin, which
 * exchanges the code with the server; every other request or response just finishes.
 */
package com.brivolix.yizhan.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.login.password.WxLoginEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信回调页（登录、分享），自己不显示内容。登录授权成功时用 code 向服务端换登录，结果以 WxLoginEvent
 * 发出：有 token 为 LOGIN_SUCCESS，没有 token 为 NEED_REGISTER（带 openid），失败为 LOGIN_ERROR（提示放在
 * token 里）。处理完即关闭；没有微信回调数据时直接关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false when the Intent holds no WeChat callback data.
        if (Constants.wx_api == null || !Constants.wx_api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // A cancelled or denied auth, and every share result, falls to the else branch and closes
        // without an event.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The type check above guarantees this is a SendAuth response, so the cast holds.
            wxLogin(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }

    private void wxLogin(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        NetWorkManager.getRequest().requestWxLogin(params)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(map -> {
                    String token = (String) map.get("token");
                    String openid = (String) map.get("openid");
                    // An empty token is treated like a missing one, so the user still has to
                    // register. The openid travels with the event for that step.
                    if (!TextUtils.isEmpty(token)) {
                        EventBus.getDefault().post(new WxLoginEvent(WxLoginEvent.WxLoginResult.LOGIN_SUCCESS, token, openid));
                    } else {
                        EventBus.getDefault().post(new WxLoginEvent(WxLoginEvent.WxLoginResult.NEED_REGISTER, null, openid));
                    }
                    // The invisible activity stays open until the request settles, and each
                    // outcome finishes it.
                    finish();
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        EventBus.getDefault().post(new WxLoginEvent(WxLoginEvent.WxLoginResult.LOGIN_ERROR, msg, null));
                        finish();
                    }

                    @Override
                    public void emptySuccess(String msg) {
                        // A success with no data is reported as a login error too, with the
                        // message carried in the token slot.
                        EventBus.getDefault().post(new WxLoginEvent(WxLoginEvent.WxLoginResult.LOGIN_ERROR, msg, null));
                        finish();
                    }
                });
    }
}
