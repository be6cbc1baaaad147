/*
 * Receives JPush messages through the library's receiver base class; when a notification is opened
 * it runs the base handling first, then logs the message.
 */
package com.brivolix.yizhan.notification;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JGPushReceiver extends JPushMessageReceiver {
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        Log.e("JGPushReceiver", "[onNotifyMessageOpened] " + message);
    }

}
