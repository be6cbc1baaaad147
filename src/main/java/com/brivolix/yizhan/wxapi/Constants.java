package com.brivolix.yizhan.wxapi;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信 SDK 的全局入口，HaiXiaApplication 启动时创建并注册。
 */
public class Constants {
    public static IWXAPI wx_api;
}
