/*
 * Wraps an EditText with a character counter. The constructor reads a maximum length from XML, and
 * onFinishInflate then either hides the counter when that maximum is 0 or less, or caps the input
 * with a LengthFilter. A TextWatcher rewrites the counter after every edit as "length/limit", and
 * getText returns the current content.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivolix.yizhan.R;

public class LimitEditText extends LinearLayout {
    private TextView mTvLimit;
    private EditText mEditText;

    private Integer mLimitCount;
    public LimitEditText(Context context) {
        this(context, null);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_limit_edit, this, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LimitEditLayout);
        mLimitCount = typedArray.getInt(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTvLimit = findViewById(R.id.tv_text_count);
        mEditText = findViewById(R.id.edit_view);
        // The default of 0 means no limit, so no filter is installed and the counter is hidden.
        if(mLimitCount <= 0) {
            mTvLimit.setVisibility(GONE);
        } else {
            // The filter rejects input beyond the limit, so with a limit of 20 the counter stops
            // at "20/20".
            mEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(mLimitCount) });
        }

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter is written only after an edit, so until the first change it shows
                // whatever the layout sets.
                int size = mEditText.getText().toString().length();
                mTvLimit.setText(String.format("%d/%d", size, mLimitCount));
            }
        });
    }

    public String getText() {
        return mEditText.getText().toString();
    }
}
