/*
 * Builds a centred 15sp TextView with 10dp horizontal and 5dp vertical padding; no colour is set
 * here.
 */
package com.brivolix.yizhan.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Tab items for the DslTabLayouts; the tab layout itself colours the selected one.
 */
public class TabItemFactory {

    public static TextView createHomeTabText(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The dp values are converted for screen density: at density 3, 10dp is 30 px.
        textView.setPadding(SizeUtils.dp2px(10f), SizeUtils.dp2px(5f), SizeUtils.dp2px(10f), SizeUtils.dp2px(5f));
        return textView;
    }
}
