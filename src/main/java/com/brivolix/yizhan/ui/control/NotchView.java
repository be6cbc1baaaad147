/*
 * Reserves room for the screen notch at the top of a layout. The two-argument constructor inflates
 * layout_notch_view into this LinearLayout. onFinishInflate then sizes its Space child to the full
 * screen width and to the height that NotchUtils reports.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import com.blankj.utilcode.util.ScreenUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.utils.NotchUtils;

public class NotchView extends LinearLayout {
    /**
     * A view built in code through this constructor inflates nothing, and the framework does not
     * call onFinishInflate for it, so it reserves no notch space.
     */
    public NotchView(Context context) {
        super(context);
    }

    public NotchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_notch_view, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // By this point the two-argument constructor has inflated layout_notch_view, so the Space
        // child can be found here.
        Space space = findViewById(R.id.space_notch);
        ViewGroup.LayoutParams lp = space.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = NotchUtils.getNotchHeight();
        space.setLayoutParams(lp);
    }
}
