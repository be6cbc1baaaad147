/*
 * Connects the three tracking-screen views to the fields of an ExpressFragment and clears them
 * again on unbind. Each id must exist in the layout with a compatible type, or binding throws.
 * unbind may run only once, and a second call throws IllegalStateException.
 */
package com.brivolix.yizhan.order.express;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class ExpressFragment_ViewBinding implements Unbinder {
    private ExpressFragment target;

    public ExpressFragment_ViewBinding(ExpressFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
        target.tvNu = Utils.findRequiredViewAsType(source, R.id.tv_nu, "field 'tvNu'", TextView.class);
    }

    @Override
    public void unbind() {
        ExpressFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the fields are, so the check above catches any repeated call.
        this.target = null;

        target.recyclerView = null;
        target.tvExpressName = null;
        target.tvNu = null;
    }
}
