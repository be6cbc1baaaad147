/*
 * The open dialog lives in a static field. Showing first dismisses and clears any earlier dialog,
 * then builds a titleless dialog from dialog_loading, sets the message and a transparent window
 * background, shows it and stores it.
 */
package com.brivolix.yizhan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.brivolix.yizhan.R;

/**
 * One loading dialog at a time; showing again replaces the one still open.
 */
public class LoadingUtil {

    private static Dialog sLoadingDialog;

    public static void showLoadingDialog(Context context) {
        showLoadingDialog(context, "加载中...");
    }

    public static void showLoadingDialog(Context context, String msg) {
        // A null context or a finishing activity gets no dialog, so no window is added for an
        // activity that is going away.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dismissLoadingDialog();
        View view = View.inflate(context, R.layout.dialog_loading, null);
        ((TextView) view.findViewById(R.id.tv_loading_msg)).setText(msg);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The back key closes it but touches outside it do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        sLoadingDialog = dialog;
    }

    public static void dismissLoadingDialog() {
        if (sLoadingDialog != null) {
            try {
                if (sLoadingDialog.isShowing()) {
                    sLoadingDialog.dismiss();
                }
            } catch (Exception e) {
                //所在页面已销毁
                e.printStackTrace();
            }
            // Cleared even when dismiss threw, so a later show or dismiss does not touch the old
            // dialog.
            sLoadingDialog = null;
        }
    }
}
