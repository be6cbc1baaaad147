/*
 * Connects CashOutFragment to its layout: the constructor finds the three amount texts and the
 * input field by id and stores them in the fragment. It then hooks btn_cash_out, tv_all_cash and
 * btn_detail to onViewClicked. Each clickable view is kept in its own field so unbind can detach
 * its listener. unbind clears the fragment's fields and the listeners, and may run only once per
 * binding.
 */
package com.brivolix.yizhan.order.finance.cashout;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class CashOutFragment_ViewBinding implements Unbinder {
    private CashOutFragment target;

    private View view7f0a00c7;
    private View view7f0a04d6;
    private View view7f0a00cc;

    public CashOutFragment_ViewBinding(final CashOutFragment target, View source) {
        this.target = target;

        // A missing id, or a view of another type, fails here with the quoted field name in the
        // message.
        target.tvOpenCash = Utils.findRequiredViewAsType(source, R.id.tv_open_cash, "field 'tvOpenCash'", TextView.class);
        target.tvLockSales = Utils.findRequiredViewAsType(source, R.id.tv_lock_sales, "field 'tvLockSales'", TextView.class);
        target.tvLockCash = Utils.findRequiredViewAsType(source, R.id.tv_lock_cash, "field 'tvLockCash'", TextView.class);
        target.editCash = Utils.findRequiredViewAsType(source, R.id.edit_cash_out, "field 'editCash'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_cash_out, "method 'onViewClicked'");
        view7f0a00c7 = view;
        // Debouncing drops repeat taps in quick succession, which keeps a double tap on
        // btn_cash_out from sending the withdrawal twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_all_cash, "method 'onViewClicked'");
        view7f0a04d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onViewClicked'");
        view7f0a00cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CashOutFragment target = this.target;
        // Calling unbind twice throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOpenCash = null;
        target.tvLockSales = null;
        target.tvLockCash = null;
        target.editCash = null;

        // Listeners are removed so the views no longer call back into the fragment after unbind.
        view7f0a00c7.setOnClickListener(null);
        view7f0a00c7 = null;
        view7f0a04d6.setOnClickListener(null);
        view7f0a04d6 = null;
        view7f0a00cc.setOnClickListener(null);
        view7f0a00cc = null;
    }
}
