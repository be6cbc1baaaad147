/*
 * Compound view that inflates an attestation layout into itself and lets callers replace the text
 * of one TextView inside it. setText ignores null or empty strings, so the layout's own text stays
 * in that case.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivolix.yizhan.R;

public class AttestationView extends FrameLayout
{
    public AttestationView(@NonNull Context context)
    {
        this(context, null);
    }

    public AttestationView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // Attaching with attachToRoot true makes the inflated views children of this FrameLayout,
        // which is what lets setText find the TextView.
        LayoutInflater.from(context).inflate(R.layout.layout_attestation_view, this, true);
    }

    public void setText(String str)
    {
        TextView textView = findViewById(R.id.tv_control_attestation);
        if (!TextUtils.isEmpty(str))
            textView.setText(str);
    }
}
