/*
 * The static start method puts the order number into the intent, and initView shows it and wires
 * two buttons. The look-order button opens the order detail and finishes this screen, so pressing
 * back from the detail skips this page; the back button only finishes.
 */
package com.brivolix.yizhan.order.payresult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.order.info.OrderInfoActivity;

/**
 * Shown after WeChat Pay reports the payment done. It only tells the user so; whether the order is
 * paid is what the order detail loads from the server.
 */
public class PayResultActivity extends ClmActivity {

    public static void start(Context context, String orderNo) {
        Intent starter = new Intent(context, PayResultActivity.class);
        starter.putExtra("orderNo", orderNo);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Null when the extra is missing, and then the concatenation shows the text "null" after
        // the label.
        String orderNo = getIntent().getStringExtra("orderNo");
        ((TextView) findViewById(R.id.tv_order_no)).setText("订单编号：" + orderNo);
        findViewById(R.id.button_look_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderInfoActivity.start(PayResultActivity.this, orderNo, false);
                // Called after starting the detail, so this page leaves the back stack.
                finish();
            }
        });
        findViewById(R.id.button_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_pay_result;
    }
}
