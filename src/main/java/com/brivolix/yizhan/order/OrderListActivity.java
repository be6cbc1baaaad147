/*
 * Hosts the order list screen. initView styles the status bar, reads the ZZModel flag that start()
 * put in the intent, adds an OrderListFragment into fl_container, and creates an
 * OrderListPresenter with that fragment as its view. The flag decides which order request the
 * fragment makes and which actions its rows allow.
 */
package com.brivolix.yizhan.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

/**
 * Description: 订单列表
 */
public class OrderListActivity extends ClmActivity {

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

        // The extra defaults to false, so any intent built without start() opens the normal order
        // list.
        boolean zZModel = getIntent().getBooleanExtra("ZZModel",false);

        OrderListFragment fragment = OrderListFragment.newInstance(zZModel);
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "order_list_fragment");

        // The presenter is not kept here; the fragment is passed to its constructor as the view it
        // reports results to.
        new OrderListPresenter(fragment, SchedulerProvider.getInstance());

    }

    public static void start(Context context,boolean zZModel){
        Intent intent = new Intent(context,OrderListActivity.class);
        intent.putExtra("ZZModel",zZModel);
        context.startActivity(intent);
    }
}
