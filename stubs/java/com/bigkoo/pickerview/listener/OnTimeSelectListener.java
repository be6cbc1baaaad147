/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview): a small working replacement written
 * from this app's calls; not the library's code.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** Called when the picker is confirmed, with the chosen date and the confirm button. */
    void onTimeSelect(Date date, View v);
}
