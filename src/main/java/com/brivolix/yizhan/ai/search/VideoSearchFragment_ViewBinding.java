/*
 * Connects VideoSearchFragment's @BindView fields and its @OnClick handler to views in the
 * inflated layout, and undoes this in unbind. The constructor looks up each view by id and routes
 * the back, clear-history and search buttons to onClickView; unbind clears the fields and
 * listeners and can run only once per binding.
 */
package com.brivolix.yizhan.ai.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.brivolix.yizhan.R;

public class VideoSearchFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means the binding was already released.
     */
    private VideoSearchFragment target;

    private View btnBackView;
    private View buttonRemoveView;
    private View btnSearchView;

    public VideoSearchFragment_ViewBinding(VideoSearchFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class, naming
        // the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mTagsHistory = Utils.findRequiredViewAsType(source, R.id.layout_tags_history, "field 'mTagsHistory'", TagContainerLayout.class);
        target.mTagsHot = Utils.findRequiredViewAsType(source, R.id.layout_tags_hot, "field 'mTagsHot'", TagContainerLayout.class);
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        target.mLayoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'mLayoutSearchHistory'", LinearLayout.class);
        target.mLayoutHotSearch = Utils.findRequiredViewAsType(source, R.id.layout_hot_search, "field 'mLayoutHotSearch'", LinearLayout.class);
        target.mLayoutSearchResult = Utils.findRequiredViewAsType(source, R.id.layout_search_result, "field 'mLayoutSearchResult'", LinearLayout.class);

        btnBackView = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickView'");
        // All three buttons share one handler, onClickView, which tells them apart by view id;
        // DebouncingOnClickListener ignores a second click that arrives in quick succession.
        btnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });

        buttonRemoveView = Utils.findRequiredView(source, R.id.button_remove, "method 'onClickView'");
        buttonRemoveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });

        btnSearchView = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickView'");
        btnSearchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VideoSearchFragment target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its layout is gone.
        target.recyclerView = null;
        target.mTagsHistory = null;
        target.mTagsHot = null;
        target.edt_search = null;
        target.mLayoutSearchHistory = null;
        target.mLayoutHotSearch = null;
        target.mLayoutSearchResult = null;

        // Removing the listeners drops the views' references back to the fragment.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        buttonRemoveView.setOnClickListener(null);
        buttonRemoveView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
