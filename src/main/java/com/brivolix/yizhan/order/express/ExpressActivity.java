/*
 * Hosts an ExpressFragment for one order. start puts the Order into the launch intent, and
 * initView reads it back, gives it to the fragment, adds the fragment to the container and creates
 * an ExpressPresenter with the fragment as its view. The presenter is not stored in the activity.
 */
package com.brivolix.yizhan.order.express;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.order.bean.Order;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class ExpressActivity extends ClmActivity {
    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        ExpressFragment fragment = ExpressFragment.newInstance();
        // The order is set here, before the fragment is added, because the fragment's initView
        // reads the order id to start its query.
        fragment.setOrder((Order) getIntent().getSerializableExtra("order"));

        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "express_fragment");

        new ExpressPresenter(fragment, SchedulerProvider.getInstance());
    }

    /**
     * The extra key "order" must match the key that initView reads back with getSerializableExtra.
     */
    public static void start(Context context, Order order) {
        Intent intent = new Intent(context, ExpressActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }
}
