/*
 * Connects FinanceInfoFragment to its layout: the constructor looks up the balance text and the
 * list by id, stores them in the fragment's fields, and wires both buttons to onViewClicked.
 * unbind reverses all of it and may run only once.
 */
package com.brivolix.yizhan.order.finance;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class FinanceInfoFragment_ViewBinding implements Unbinder {
    private FinanceInfoFragment target;

    private View view7f0a00df;
    private View view7f0a00e2;

    /**
     * Each lookup fails at once if source lacks the id, with the quoted field or method name in
     * the message.
     */
    public FinanceInfoFragment_ViewBinding(final FinanceInfoFragment target, View source) {
        this.target = target;

        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.button_cash, "method 'onViewClicked'");
        view7f0a00df = view;
        // The debouncing listener drops repeat taps that arrive in quick succession, so a double
        // tap does not start the next screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_complete, "method 'onViewClicked'");
        view7f0a00e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FinanceInfoFragment target = this.target;
        // A second unbind call throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBalance = null;
        target.recyclerView = null;

        view7f0a00df.setOnClickListener(null);
        view7f0a00df = null;
        view7f0a00e2.setOnClickListener(null);
        view7f0a00e2 = null;
    }
}
