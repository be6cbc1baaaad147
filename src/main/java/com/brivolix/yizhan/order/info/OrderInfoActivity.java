/*
 * Opens the detail screen for one order. start packs the order number and a mode flag into the
 * intent. initView reads them back and passes them to the fragment through setters, then attaches
 * a presenter with that fragment as its view.
 */
package com.brivolix.yizhan.order.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class OrderInfoActivity extends ClmActivity {
    /**
     * isZZModel switches the fragment to its alternate mode, which changes which buttons and
     * sections are hidden.
     */
    public static void start(Context context, String orderNo, boolean isZZModel) {
        Intent starter = new Intent(context, OrderInfoActivity.class);
        starter.putExtra("orderNo", orderNo);
        starter.putExtra("isZZModel", isZZModel);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        OrderInfoFragment orderInfoFragment = OrderInfoFragment.newInstance();
        // Both setters run before the fragment is added, so the values are already in place when
        // its initView requests the order.
        orderInfoFragment.setOrderNo(getIntent().getStringExtra("orderNo"));
        // If the extra is missing, the flag reads as false and the normal mode is used.
        orderInfoFragment.setIsZZModel(getIntent().getBooleanExtra("isZZModel", false));
        FragmentUtil.add(getSupportFragmentManager(), orderInfoFragment, R.id.fl_container, "order_info_fragment");
        new OrderInfoPresenter(orderInfoFragment, SchedulerProvider.getInstance());
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }
}
