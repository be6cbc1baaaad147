/*
 * Hosts the cash-out screen: it sets a light status bar, adds one CashOutFragment into
 * fl_container under the tag cash_out_fragment, and builds the CashOutPresenter that serves it.
 * The presenter is made in the same initView pass because the fragment calls it from onResume.
 */
package com.brivolix.yizhan.order.finance.cashout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class CashOutActivity extends ClmActivity {

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);
        CashOutFragment awardCashOutFragment = CashOutFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), awardCashOutFragment, R.id.fl_container, "cash_out_fragment");
        // the presenter attaches itself to the fragment
        new CashOutPresenter(awardCashOutFragment, SchedulerProvider.getInstance());
    }

    /**
     * Opened from the finance screen's cash button; no extras are passed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CashOutActivity.class));
    }
}
