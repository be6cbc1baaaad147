/*
 * Extends NestedScrollView to expose whether the content is scrolled to the very top. It updates
 * an isScrollTop flag on every scroll change, which callers read through isScrollTop.
 */
package com.brivolix.yizhan.ai.audio;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class ScrollTopScrollView extends NestedScrollView {
    public ScrollTopScrollView(@NonNull Context context) {
        super(context);
    }

    public ScrollTopScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTopScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Starts true because a new view sits at offset 0, before any scroll event.
     */
    private boolean isScrollTop = true;

    public boolean isScrollTop() {
        return isScrollTop;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the vertical offset matters. Any t above 0, even 1 pixel, counts as not at the top,
        // and t of 0 or less counts as the top.
        if(t>0){
            isScrollTop = false;
        }else{
            isScrollTop = true;
        }
    }
}
