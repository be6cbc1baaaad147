/*
 * Connects the fragment's annotated fields to views in the inflated layout and routes enter-button
 * clicks to its handler, then undoes both on unbind. The constructor fails if a required view is
 * missing or has the wrong type. Unbind works once; a second call throws.
 */
package com.brivolix.yizhan.register.tag;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class SelectTagFragment_ViewBinding implements Unbinder {
    private SelectTagFragment target;
    private View viewButtonEnter;

    public SelectTagFragment_ViewBinding(final SelectTagFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.radioWoman = Utils.findRequiredViewAsType(source, R.id.radio_woman, "field 'radioWoman'", RadioButton.class);
        target.radioMan = Utils.findRequiredViewAsType(source, R.id.radio_man, "field 'radioMan'", RadioButton.class);
        target.nickname_edt = Utils.findRequiredViewAsType(source, R.id.nickname_edt, "field 'nickname_edt'", EditText.class);

        view = Utils.findRequiredView(source, R.id.button_enter, "method 'onViewClicked'");
        viewButtonEnter = view;
        // The debouncing listener drops rapid repeat taps, so one press gives one onViewClicked
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SelectTagFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so that a second unbind fails at the check above.
        this.target = null;

        target.recyclerView = null;
        target.radioWoman = null;
        target.radioMan = null;
        target.nickname_edt = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        viewButtonEnter.setOnClickListener(null);
        viewButtonEnter = null;
    }
}
