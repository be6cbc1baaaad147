/*
 * Relays WeChat pay results. The shared API dispatches the Intent to onResp, which posts the raw
 * errCode as a PayEvent for pay responses only. After that, or after any request, the activity
 * finishes.
 */
package com.brivolix.yizhan.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.brivolix.yizhan.event.PayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调页，自己不显示内容。支付结果码原样以 PayEvent 发出（0 为成功），然后关闭；没有微信回调
 * 数据时直接关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Responses that are not pay results close without an event.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new PayEvent(baseResp.errCode));
        }
        finish();
    }
}
