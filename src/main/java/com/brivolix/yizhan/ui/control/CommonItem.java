/*
 * Row view that inflates a plain item layout and fills a name TextView and a detail TextView from
 * XML attributes. The constructor reads the strings, and onFinishInflate, run after inflation from
 * XML, finds the text views and applies non-empty values. setName and setDetail depend on that
 * lookup having run.
 */
package com.brivolix.yizhan.ui.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.yizhan.R;

public class CommonItem extends LinearLayout{
    private TextView sNameTv,sDetailTV;
    private String sName,sDetail;

    public CommonItem(Context context) {
        this(context,null);
    }

    public CommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_common_item,this,true);
        @SuppressLint("Recycle") TypedArray ary = context.obtainStyledAttributes(attrs, R.styleable.Common_Item_Attr);
        // Index 1 of Common_Item_Attr is the name and index 0 is the detail, the same mapping as
        // CommonArrowItem.
        sName = ary.getString(1);
        sDetail = ary.getString(0);
        ary.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        sNameTv = findViewById(R.id.tv_name);
        sDetailTV = findViewById(R.id.tv_detail);
        if (!TextUtils.isEmpty(sName)) setName(sName);
        if (!TextUtils.isEmpty(sDetail)) setDetail(sDetail);
    }

    public void setName(String name) {
        sNameTv.setText(name);
    }

    public void setDetail(String detail){
        sDetailTV.setText(detail);
    }
}
