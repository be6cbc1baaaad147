/*
 * Connects a StoreSearchFragment to its inflated layout. The constructor finds the list, the
 * keyword box and both tab rows by id and stores them in the fragment's fields, then routes clicks
 * on the back and search buttons to onClickView. unbind reverses all of this and may be called
 * only once; a second call throws.
 */
package com.brivolix.yizhan.store.search;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.brivolix.yizhan.R;

public class StoreSearchFragment_ViewBinding implements Unbinder {
    private StoreSearchFragment target;

    /**
     * These two fields are kept only so unbind can remove the click listeners from the two
     * buttons.
     */
    private View view7f0a00ea;
    private View view7f0a00f8;

    public StoreSearchFragment_ViewBinding(final StoreSearchFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        target.tabClassify = Utils.findRequiredViewAsType(source, R.id.tab_classify, "field 'tabClassify'", DslTabLayout.class);
        target.tabPrice = Utils.findRequiredViewAsType(source, R.id.tab_price, "field 'tabPrice'", DslTabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickView'");
        view7f0a00ea = view;
        // The debouncing listener keeps rapid repeated taps from each reaching onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickView'");
        view7f0a00f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        StoreSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated call fails the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.edt_search = null;
        target.tabClassify = null;
        target.tabPrice = null;

        view7f0a00ea.setOnClickListener(null);
        view7f0a00ea = null;
        view7f0a00f8.setOnClickListener(null);
        view7f0a00f8 = null;
    }
}
