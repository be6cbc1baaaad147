/*
 * Hosts the cash-out record screen. It makes the status bar light, adds the list fragment into the
 * container, and builds a presenter that gets the fragment as its view.
 */
package com.brivolix.yizhan.order.finance.cashout.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class CashOutInfoActivity extends ClmActivity {
    /**
     * Takes no extras, because the screen loads its own list once it is shown.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CashOutInfoActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        CashOutInfoFragment fragment = CashOutInfoFragment.newInstance();
        FragmentUtil.add(getSupportFragmentManager(), fragment, R.id.fl_container, "finance_info_fragment");
        // The presenter is not kept in a field here. The only reference this code gives it is the
        // fragment, passed in as its view.
        new CashOutInfoPresenter(fragment, SchedulerProvider.getInstance());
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
