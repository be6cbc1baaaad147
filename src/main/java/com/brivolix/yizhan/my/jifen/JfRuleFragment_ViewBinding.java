/*
 * Connects the fragment's two view fields to views found by id in the inflated layout and clears
 * them again on unbind. The constructor throws if a required view is missing or has the wrong
 * type.
 */
package com.brivolix.yizhan.my.jifen;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class JfRuleFragment_ViewBinding implements Unbinder {
    private JfRuleFragment target;

    public JfRuleFragment_ViewBinding(JfRuleFragment target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
    }

    @Override
    public void unbind() {
        JfRuleFragment target = this.target;
        // A second unbind fails here because the first one set target to null; nulling the fields
        // afterwards drops the fragment's references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.commonTitleView = null;
    }
}
