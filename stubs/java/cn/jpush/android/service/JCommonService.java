/*
 * Plain stand-in for the JPush/JCore SDK (a push service): lets the app's code run; no push arrives.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
