/*
 * Builds an input filter that drops emoji and other symbol characters from typed or pasted text.
 */
package com.brivolix.yizhan.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class FilterUtil {

    //禁止输入表情：去掉代理对字符（emoji 等）和其他符号类字符
    public static InputFilter getInputFilterProhibitEmoji() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                boolean changed = false;
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    int type = Character.getType(c);
                    // Chars are checked one UTF-16 unit at a time; an emoji outside the basic
                    // plane is two surrogate units, and both are dropped, so "a😀b" becomes "ab".
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        changed = true;
                    } else {
                        sb.append(c);
                    }
                }
                // Returning null keeps the input unchanged; a string replaces it with the filtered
                // text.
                return changed ? sb.toString() : null;
            }
        };
    }
}
