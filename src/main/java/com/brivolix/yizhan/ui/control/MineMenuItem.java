/*
 * Shows a menu row with an icon, a name and a detail text. The constructor reads all three from
 * XML attributes, onFinishInflate caches the three child views and applies whatever was given, and
 * the public setters later change each part directly.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.yizhan.R;

public class MineMenuItem extends LinearLayout {

    private String sName;
    private String sDetail;
    private Drawable sIcon;

    private ImageView sIconImgView;
    private TextView sNameTv;
    private TextView sDetailTV;

    public MineMenuItem(Context context) {
        this(context, null);
    }

    public MineMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_mine_item, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Mine_Item_Attr);
        sName = typedArray.getString(2);
        sDetail = typedArray.getString(0);
        // The indices pick entries of the styleable array, and attributes left out of the XML give
        // null here.
        sIcon = typedArray.getDrawable(1);

        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        sIconImgView = findViewById(R.id.iv_icon);
        sNameTv = findViewById(R.id.tv_name);
        sDetailTV = findViewById(R.id.tv_detail);

        // Empty text and a null icon are skipped, so the layout's own content stays in place.
        if(!TextUtils.isEmpty(sName)) {
            setName(sName);
        }
        if(!TextUtils.isEmpty(sDetail)) {
            setDetail(sDetail);
        }
        if(sIcon != null) {
            setIcon(sIcon);
        }
    }

    /**
     * The setters use the views cached in onFinishInflate, so they work only once inflation has
     * finished.
     */
    public void setName(String name) {
        sNameTv.setText(name);
    }

    public void setDetail(String detail) {
        sDetailTV.setText(detail);
    }

    public void setIcon(Drawable icon) {
        sIconImgView.setImageDrawable(icon);
    }
}
