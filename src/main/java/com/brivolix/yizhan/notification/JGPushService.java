package com.brivolix.yizhan.notification;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送
 */
public class JGPushService extends JCommonService {
}
