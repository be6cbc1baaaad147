/*
 * Hosts the refund audit screen in a plain layout. start packs the order number and refund record
 * into the Intent; initView reads them back, gives them to a new fragment, adds that fragment to
 * fl_container, and builds a presenter around it.
 */
package com.brivolix.yizhan.order.refund.zz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.order.bean.OrderRefund;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class ZZRefundActivity extends ClmActivity {

    /**
     * 防止穿透状态栏
     * @return
     */
    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        ZZRefundFragment refundFragment = ZZRefundFragment.newInstance();
        // Keys must match those written by start; a missing extra yields null here and in the next
        // line.
        refundFragment.setOrderNo(getIntent().getStringExtra("orderNo"));
        refundFragment.setOrderRefund((OrderRefund) getIntent().getSerializableExtra("refund"));
        FragmentUtil.add(getSupportFragmentManager(), refundFragment, R.id.fl_container, "zz_refund_fragment");
        // The presenter is not stored here; it is constructed with the fragment as its view and
        // the shared scheduler provider.
        new ZZRefundPresenter(refundFragment, SchedulerProvider.getInstance());
    }

    public static void start(Context context, String orderNo, OrderRefund refund) {
        Intent intent = new Intent(context, ZZRefundActivity.class);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("refund", refund);
        context.startActivity(intent);
    }
}
