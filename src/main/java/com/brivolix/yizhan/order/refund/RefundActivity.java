/*
 * Hosts the order refund screen: start() puts an order number in the Intent, and initView reads it
 * back, gives it to a new refund fragment, adds that fragment to the container and builds the
 * presenter around it. The fragment receives its order number before it is added, since its own
 * initView passes that number to the presenter.
 */
package com.brivolix.yizhan.order.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class RefundActivity extends ClmActivity {
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        RefundFragment mFragment = RefundFragment.newInstance();
        mFragment.setOrderNo(getIntent().getStringExtra("orderNo"));
        FragmentUtil.add(getSupportFragmentManager(), mFragment, R.id.fl_container, "order_refund_fragment");

        // The presenter attaches itself to the fragment
        new RefundPresenter(mFragment, SchedulerProvider.getInstance());

    }

    /**
     * The "orderNo" key must match the one read in initView; if the extra is missing,
     * getStringExtra returns null and the fragment requests a null order number.
     */
    public static void start(Context context, String orderNo) {
        Intent starter = new Intent(context, RefundActivity.class);
        starter.putExtra("orderNo", orderNo);
        context.startActivity(starter);
    }
}
