/*
 * Wraps a content TextView and a toggle label, inflated into this FrameLayout, that collapse long
 * text to a line cap and expand it on click. setShowLines must run before setContentText, because
 * the cap is read only when text is set. A posted check after layout decides whether the toggle is
 * shown.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivolix.yizhan.R;

public class ExpandTextView extends FrameLayout {

    /**
     * -1 means no cap; with it, setContentText sets the text but leaves max lines and the toggle
     * untouched.
     */
    private int mMaxLine = -1;
    private TextView mContentView;
    private TextView mTvTelescopic;

    public ExpandTextView(@NonNull Context context) {
        this(context, null);
    }

    public ExpandTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.layout_expand_text_view, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mContentView = findViewById(R.id.tv_content);
        mTvTelescopic = findViewById(R.id.tv_telescopic);

        final OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTvTelescopic.getVisibility() == View.VISIBLE) {
                    // The label doubles as the state: "展开" means collapsed, so the cap is lifted;
                    // any other label restores mMaxLine.
                    if (mTvTelescopic.getText().equals("展开")) {
                        mContentView.setMaxLines(Integer.MAX_VALUE);
                        mTvTelescopic.setText("收起");
                    } else {
                        mContentView.setMaxLines(mMaxLine);
                        mTvTelescopic.setText("展开");
                    }
                }
            }
        };

        mContentView.setOnClickListener(clickListener);
        mTvTelescopic.setOnClickListener(clickListener);

    }

    public void setContentText(String content) {
        if (content == null) {
            return;
        }
        mContentView.setText(content);
        if (mMaxLine > -1) {
            // Each new text starts collapsed, whatever the previous toggle state was.
            mContentView.setMaxLines(mMaxLine);
            mTvTelescopic.setText("展开");
            // Posted because getLineCount reflects the new text only after layout. For example,
            // with a cap of 3, five lines show the toggle and three lines hide it.
            mContentView.post(new Runnable() {
                @Override
                public void run() {
                    if (mContentView.getLineCount() > mMaxLine) {
                        mTvTelescopic.setVisibility(View.VISIBLE);
                    } else {
                        mTvTelescopic.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Takes effect on the next setContentText call, not on text already shown.
     */
    public void setShowLines(int lineNumber) {
        mMaxLine = lineNumber;
    }

    public void setTextSize(int textSize) {
        // The size is applied in dp, not sp.
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public void setTextColor(int color) {
        mContentView.setTextColor(color);
    }

}
