package com.brivolix.yizhan.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Entry to the carrier one-key login. The one-key service is not available here, so
 * showOneKeyView() always opens the app's own SMS login screen, LoginActivity.
 */
public class PhoneAuthLogin {

    private final Context mContext;

    private PhoneAuthLogin(Context context) {
        mContext = context;
    }

    public static PhoneAuthLogin getInstance(Context context) {
        return new PhoneAuthLogin(context);
    }

    /**
     * The SMS screen opens without its back icon: that icon leads back here, and with no one-key
     * view it would only open the same screen again.
     */
    public void showOneKeyView() {
        if (mContext instanceof Activity) {
            LoginActivity.start(mContext, false);
        } else {
            Intent starter = new Intent(mContext, LoginActivity.class);
            starter.putExtra("SHOW_BACK", false);
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(starter);
        }
    }
}
