/*
 * Inflates one empty-state layout with the given text, optionally aligned to the top.
 */
package com.brivolix.yizhan.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.yizhan.R;

/**
 * Empty views for the lists' adapters (setEmptyView).
 */
public class EmptyUtil {

    //居中显示提示文字
    public static View getEmpty(Context context, String text) {
        View view = View.inflate(context, R.layout.layout_empty_view, null);
        // Fills its parent, so the text can be placed within the whole empty area.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((TextView) view.findViewById(R.id.tv_empty)).setText(text);
        return view;
    }

    //提示文字靠上，用于页面中部的列表（如评论）
    public static View geTopEmpty(Context context, String text) {
        View view = getEmpty(context, text);
        ((LinearLayout) view).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        return view;
    }
}
