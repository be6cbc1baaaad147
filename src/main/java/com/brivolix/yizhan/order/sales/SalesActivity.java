/*
 * Screen hosting the sales page. It inflates a plain container layout, adds a SalesFragment into
 * it and builds a SalesPresenter for that fragment with the shared scheduler provider. The
 * fragment's initView calls mPresenter straight away, so the presenter must be attached before the
 * fragment's view is created.
 */
package com.brivolix.yizhan.order.sales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class SalesActivity extends ClmActivity {
    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        SalesFragment fragment = SalesFragment.newInstance();

        // The tag gives the fragment a fixed name in the support fragment manager.
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "sales_fragment");
        // The presenter attaches itself to the fragment
        new SalesPresenter(fragment, SchedulerProvider.getInstance());
    }

    @Override
    protected boolean needTransparentStatusBar() {
        // The status bar is styled by the StatusBarUtil calls in initView rather than through this
        // flag.
        return false;
    }



    /**
     * Starts the screen with no extras; the fragment chooses the month on its own.
     */
    public static void start(Context context){
        Intent intent=new Intent(context,SalesActivity.class);
        context.startActivity(intent);
    }
}
