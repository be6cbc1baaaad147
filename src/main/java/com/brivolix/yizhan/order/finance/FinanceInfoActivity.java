/*
 * Hosts the finance screen: it sets a light status bar, adds one FinanceInfoFragment into
 * fl_container under a fixed tag, and creates the FinanceInfoPresenter for it. The fragment calls
 * its presenter from initView and onResume, so the presenter is built in the same initView pass
 * that adds the fragment.
 */
package com.brivolix.yizhan.order.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class FinanceInfoActivity extends ClmActivity {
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
        FinanceInfoFragment financeInfoFragment = FinanceInfoFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), financeInfoFragment, R.id.fl_container, "finance_info_fragment");

        // the presenter attaches itself to the fragment
        new FinanceInfoPresenter(financeInfoFragment, SchedulerProvider.getInstance());

    }

    /**
     * Opens this screen from any Context; no extras are passed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FinanceInfoActivity.class));
    }

}
