/*
 * Stand-in for DslTabLayout (com.angcyo.tablayout): a small working replacement written from
 * this app's calls; not the library's code.
 */
package com.angcyo.tablayout;

import android.view.View;

import kotlin.jvm.functions.Function4;

/**
 * Callbacks of a DslTabLayout, set inside configTabLayoutConfig.
 */
public class DslTabLayoutConfig {

    private Function4<? super View, ? super Integer, ? super Boolean, ? super Boolean, Boolean> onSelectItemView;

    /**
     * Called with (tab view, index, selected, fromUser) when a tab is about to be selected,
     * before getCurrentItemIndex changes; returning true cancels the selection.
     */
    public void setOnSelectItemView(Function4<? super View, ? super Integer, ? super Boolean, ? super Boolean, Boolean> onSelectItemView) {
        this.onSelectItemView = onSelectItemView;
    }

    boolean dispatchSelect(View view, int index, boolean fromUser) {
        if (onSelectItemView == null) {
            return false;
        }
        Boolean intercept = onSelectItemView.invoke(view, index, true, fromUser);
        return intercept != null && intercept;
    }
}
