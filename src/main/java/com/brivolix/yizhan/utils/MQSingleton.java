/*
 * Lazily creates one shared instance with double-checked locking; start only passes the activity
 * to ChatActivity.start.
 */
package com.brivolix.yizhan.utils;

import android.app.Activity;

import com.meiqia.meiqiasdk.ChatActivity;

/**
 * Opens the customer-service chat.
 */
public class MQSingleton {

    private static MQSingleton instance;

    public static MQSingleton getInstance() {
        if (instance == null) {
            synchronized (MQSingleton.class) {
                if (instance == null) {
                    instance = new MQSingleton();
                }
            }
        }
        return instance;
    }

    public void start(Activity activity) {
        ChatActivity.start(activity);
    }
}
