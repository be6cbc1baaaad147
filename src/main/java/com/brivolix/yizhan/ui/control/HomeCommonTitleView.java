/*
 * Builds a title row from a fixed layout and fills it from XML attributes: the constructor reads
 * the title, the right-hand text, a background and two text colors into fields, and
 * onFinishInflate pushes them onto the child views. The right-hand text and the title area both
 * forward their clicks to the one listener given through setRightClickListener. That listener is
 * read at click time, so it may be set before or after inflation. Both setters look up their
 * TextView on every call, so they can also change the text after inflation.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.yizhan.R;

public class HomeCommonTitleView extends LinearLayout {
    private String mTitle;
    private String mRightTitle;

    private int mTitleColor = Color.BLACK;
    private  int mRightTitleColor = Color.parseColor("#4d4d4d");

    private Drawable mBgDrawable;


    public HomeCommonTitleView(Context context) {
        this(context, null);
    }

    public HomeCommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.home_common_title, this, true);

        // With the one-argument constructor attrs is null, so each getter returns its default:
        // null text and background, a black title and the grey right-hand color. The number passed
        // to each getter is an index into this styleable array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Home_Common_Title_View_Attr);
        mTitle = typedArray.getString(4);
        mRightTitle = typedArray.getString(1);
        mBgDrawable = typedArray.getDrawable(0);
        mTitleColor = typedArray.getColor(3, Color.BLACK);
        mRightTitleColor = typedArray.getColor(2, Color.parseColor("#4d4d4d"));
        typedArray.recycle();
    }

    public void setTitle(String title) {
        TextView tv_title = findViewById(R.id.tv_title);
        // An empty or null title leaves the previous text on screen, while the field is still
        // overwritten.
        if(!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        mTitle = title;
    }

    public void setRightTitle(String rightTitle) {
        TextView rightTitleTV = findViewById(R.id.tv_more);

        // Unlike setTitle, an empty value here clears the right-hand text.
        if(TextUtils.isEmpty(rightTitle)) {
            rightTitleTV.setText("");
        } else {
            rightTitleTV.setText(rightTitle);
        }

        mRightTitle = rightTitle;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setTextColor(mTitleColor);
        setTitle(mTitle);

        if(mBgDrawable != null) {
            LinearLayout layout_main = findViewById(R.id.layout_main);
            layout_main.setBackground(mBgDrawable);
        }

        TextView rightTitleTV = findViewById(R.id.tv_more);
        rightTitleTV.setTextColor(this.mRightTitleColor);
        setRightTitle(mRightTitle);
        rightTitleTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Since both click handlers share this listener, the view argument is the only way
                // a caller can tell which part was tapped.
                if(mOnClickListener != null) {
                    mOnClickListener.onClick(view);
                }
            }
        });

        LinearLayout btn_title = findViewById(R.id.btn_title);
        btn_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mOnClickListener != null) {
                    mOnClickListener.onClick(view);
                }
            }
        });
    }

    private OnClickListener mOnClickListener;

    public void setRightClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
