/*
 * Title bar view configured from Common_Title_View_Attr. The constructor reads the title, back
 * visibility, background, right icon, back icon and title color, and onFinishInflate applies them
 * once the child views exist. setTitle hides the logo image when the title is empty. The back
 * button runs an optional listener and then finishes whatever activity ActivityTaskManager reports
 * as current. The right icon forwards clicks to a listener set through setRightClickListener, and
 * a notch spacer is sized to the notch height and screen width.
 */
package com.brivolix.yizhan.ui.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.utils.ActivityTaskManager;
import com.brivolix.yizhan.utils.NotchUtils;

public class CommonTitleView extends LinearLayout {
    private Drawable mBgDrawable, mRightDrawable, mBackDrawable;

    private int mTitleColor = Color.WHITE;
    private Boolean mBackVisible;
    private String mTitle;

    private OnClickListener mOnClickListener;
    private ImageView iv_log;
    private OnClickListener mOnBackClickListener;

    public CommonTitleView(Context context) {
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_common_title_bar, this, true);
        @SuppressLint("Recycle") TypedArray ary = context.obtainStyledAttributes(attrs, R.styleable.Common_Title_View_Attr);
        // Attribute indices: 5 title, 2 back visible (default false), 0 background, 3 right icon,
        // 1 back icon, 4 title color.
        mTitle = ary.getString(5);
        mBackVisible = ary.getBoolean(2, false);
        mBgDrawable = ary.getDrawable(0);
        mRightDrawable = ary.getDrawable(3);
        mBackDrawable = ary.getDrawable(1);
        // A default of -1 is 0xFFFFFFFF, the same opaque white as the field initializer, so the
        // title stays white when no color is given.
        mTitleColor = ary.getColor(4, -1);
        ary.recycle();
    }

    public void setTitle(final String title) {
        TextView tv_common_title = findViewById(R.id.tv_common_title);
        if(TextUtils.isEmpty(title)){
            // iv_log is assigned in onFinishInflate, so setTitle must not run before inflation
            // finishes.
            iv_log.setVisibility(GONE);
            tv_common_title.setText("");
        }else{
            iv_log.setVisibility(VISIBLE);
            tv_common_title.setText(title);
        }
        mTitle = title;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iv_log = findViewById(R.id.iv_log);
        TextView titleView = findViewById(R.id.tv_common_title);
        titleView.setTextColor(mTitleColor);
        if (mBackDrawable != null) {
            ImageView backIcon = findViewById(R.id.iv_back);
            backIcon.setImageDrawable(mBackDrawable);
        }
        // Going through setTitle keeps the logo visibility in step with whether the title is
        // empty.
        setTitle(mTitle);
        if (mBgDrawable != null) {
            LinearLayout layout = findViewById(R.id.layout_main);
            layout.setBackground(mBgDrawable);
        }
        ImageView backView = findViewById(R.id.iv_back);
        if (mBackVisible) {
            backView.setVisibility(VISIBLE);
        } else {
            backView.setVisibility(GONE);
        }
        ImageView right = findViewById(R.id.iv_right_icon);
        // Without a right drawable, the icon keeps whatever visibility the layout gives it.
        if (mRightDrawable != null) {
            right.setVisibility(VISIBLE);
            right.setImageDrawable(mRightDrawable);
        }
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after inflation still takes
                // effect.
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });

        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBackClickListener != null) {
                    mOnBackClickListener.onClick(v);
                }
                // The current activity is finished after the optional back listener, whether or
                // not a listener was set.
                ActivityTaskManager.getInstance().currentActivity().finish();
            }
        });
        View view_notch = findViewById(R.id.view_notch);
        ViewGroup.LayoutParams layoutParams = view_notch.getLayoutParams();
        // The spacer reserves the notch height at the top of the bar across the full screen width.
        layoutParams.height = NotchUtils.getNotchHeight();
        layoutParams.width = ScreenUtils.getScreenWidth();
        view_notch.setLayoutParams(layoutParams);
    }

    public void setRightClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setBackClickListener(OnClickListener onClickListener) {
        mOnBackClickListener = onClickListener;
    }

}
