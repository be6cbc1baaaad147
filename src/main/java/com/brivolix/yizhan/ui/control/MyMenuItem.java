/*
 * Shows a menu row with an icon and a name. Both are read from XML attributes in the constructor
 * and applied to the inflated views in onFinishInflate, and the setters change them afterwards.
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

public class MyMenuItem extends LinearLayout {

    private String sName;
    private Drawable sIcon;

    private ImageView sIconImgView;
    private TextView sNameTv;

    public MyMenuItem(Context context) {
        this(context, null);
    }

    public MyMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_my_item, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.My_Item_Attr);
        sName = typedArray.getString(1);
        sIcon = typedArray.getDrawable(0);

        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        sIconImgView = findViewById(R.id.iv_icon);
        sNameTv = findViewById(R.id.tv_name);

        // An empty name and a null icon are skipped, so the layout's defaults remain.
        if(!TextUtils.isEmpty(sName)) {
            setName(sName);
        }
        if(sIcon != null) {
            setIcon(sIcon);
        }
    }

    /**
     * Both setters depend on views found in onFinishInflate, so they work only after inflation.
     */
    public void setName(String name) {
        sNameTv.setText(name);
    }

    public void setIcon(Drawable icon) {
        sIconImgView.setImageDrawable(icon);
    }
}
