/*
 * Edit text that shows its right-hand compound drawable as a clear button only while it has focus
 * and holds text, and empties the text when a touch is lifted over that drawable. init takes the
 * drawable from the right slot once. After that, the focus listener and the text watcher toggle it
 * by putting it back into that slot or removing it, keeping the other three drawables.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    /**
     * 删除按钮的引用
     */
    private Drawable mClearDrawable;

    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Slot 2 is the right drawable. It is read before setDrawableVisible(false) clears the
        // slot, so mClearDrawable keeps the only reference; with no right drawable set, no button
        // ever appears.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable != null) {
            // setCompoundDrawables uses the drawable's own bounds, so without these it would draw
            // at zero size.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setOnFocusChangeListener(this);
        addTextChangedListener(this);

        setDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Checking the live slot rather than mClearDrawable means touches do nothing while the
            // button is hidden.
            if (getCompoundDrawables()[2] != null) {
                // The hit area runs from the drawable's left edge to the view's right edge.
                // Example: width 500, total right padding 80, plain right padding 20 gives x
                // between 440 and 500.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight() + getPaddingRight())
                        && (event.getX() < ((getWidth() )));
                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The event is still passed on, so normal cursor and focus handling run too.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Cached for onTextChanged, which does not receive focus state.
        this.hasFocus = hasFocus;
        if (hasFocus && getText().length() > 0) {
            setDrawableVisible(true);
        } else {
            setDrawableVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus, text changes such as a setText from code leave the button hidden.
        if(hasFocus) {
            setDrawableVisible(s.length() > 0);
        }
    }

    protected void setDrawableVisible(boolean visible) {
        final Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

}
