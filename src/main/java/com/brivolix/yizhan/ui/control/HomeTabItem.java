/*
 * Shows one tab of a tab bar. The constructor reads a label and an icon resource id from XML
 * attributes, onFinishInflate puts them onto the inflated icon and text views, and setSelected
 * switches the icon's selected state and the label color.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.yizhan.R;

import org.jsoup.internal.StringUtil;

public class HomeTabItem extends LinearLayout {

    private String sText;
    private int sIconSrc;

    private ImageView ivIcon;
    private TextView tvText;

    public HomeTabItem(Context context) {
        this(context, null);
    }

    public HomeTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_home_tab_item, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Main_Tab_Item_Attr);
        sText = typedArray.getString(0);
        // A resource id of 0 means no icon was given, and onFinishInflate checks for it before
        // setting the image.
        sIconSrc = typedArray.getResourceId(1, 0);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivIcon = (ImageView) findViewById(R.id.item_icon);
        tvText = (TextView) findViewById(R.id.item_text);

        if (sIconSrc != 0) {
            ivIcon.setImageResource(sIconSrc);
        }
        if (!StringUtil.isBlank(sText)) {
            tvText.setText(sText);
        }
    }

    /**
     * Uses ivIcon and tvText, which are only assigned in onFinishInflate.
     */
    @Override
    public void setSelected(boolean selected) {
        ivIcon.setSelected(selected);

        // Selected labels get a fixed highlight color, and all others are black.
        if(selected) {
            tvText.setTextColor(0xFFE33C09);
        } else {
            tvText.setTextColor(Color.BLACK);
        }
    }
}
