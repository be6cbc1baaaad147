/*
 * Plain stand-in for the customer-chat SDK (an outside chat service): lets the app's code run; connects to no
 * one. Its conversation screen only says that the chat service is not available here.
 */
package com.meiqia.meiqiasdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, ChatActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("在线客服在此不可用 (chat service not available here)");
        setContentView(textView);
    }
}
