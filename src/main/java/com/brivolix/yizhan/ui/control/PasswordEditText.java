/*
 * A password field with a button that toggles whether the text is shown. The constructor inflates
 * layout_password_edit into this LinearLayout. onFinishInflate then finds the EditText and the eye
 * button and wires a click listener. Each click switches the input type between two values, swaps
 * the eye icon and puts the cursor back at the end of the text. getText reads the current
 * contents.
 */
package com.brivolix.yizhan.ui.control;

import android.content.Context;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brivolix.yizhan.R;

public class PasswordEditText extends LinearLayout {

    private ImageButton mEyeImgButton;
    private EditText mEditText;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_password_edit, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mEyeImgButton = findViewById(R.id.pwd_see_btn);
        mEditText = findViewById(R.id.pwd_edit_view);
        mEyeImgButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 128 is the value the else branch sets: TYPE_TEXT_VARIATION_PASSWORD with no
                // class bits. Any other input type, including the type set in the layout before
                // the first click, goes to the else branch. Clicks therefore alternate between the
                // two branches.
                if (mEditText.getInputType() == 128) {//明文时切换为密文
                    mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEyeImgButton.setImageResource(R.mipmap.no_see);
                } else {
                    mEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mEyeImgButton.setImageResource(R.mipmap.see);
                }
                // After the input type changes, the selection is set to the text length so that
                // typing continues after the last character.
                mEditText.postInvalidate();
                Spannable spanText = mEditText.getText();
                Selection.setSelection(spanText, spanText.length());//重新设置光标位置
            }
        });
    }

    /**
     * This works only after onFinishInflate has assigned mEditText; until then the field is null.
     */
    public String getText(){
        return mEditText.getText().toString();
    }
}
