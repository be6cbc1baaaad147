/*
 * A dialog anchored to the bottom of the screen at full width, with four text items. Each share
 * item dismisses the dialog before it calls the listener, and the listener is skipped when it is
 * null. Touching outside the dialog cancels it.
 */
package com.brivolix.yizhan.wxapi;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.brivolix.yizhan.R;

/**
 * 底部分享弹窗：微信好友、朋友圈、复制链接、取消。点了哪一项都会先关闭弹窗，再回调 OnShareClick。
 */
public class ShareDialog extends Dialog {

    /**
     * Optional. While it is null, the three share items only close the dialog.
     */
    private OnShareClick mOnShareClick;

    public ShareDialog(Context context) {
        super(context, R.style.yz_dialog);
        // Inflated with no parent, so the root view's own layout params are dropped; the window
        // layout set below decides the size.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Width fills the screen and height wraps the content; the gravity above places the
            // dialog at the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        rootView.findViewById(R.id.tv_share_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means any screen or dialog the callback opens does not appear
                // under this one while it is still showing.
                dismiss();
                if (mOnShareClick != null) {
                    mOnShareClick.onFriendShareClick();
                }
            }
        });
        rootView.findViewById(R.id.tv_share_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnShareClick != null) {
                    mOnShareClick.onMomentsShareClick();
                }
            }
        });
        rootView.findViewById(R.id.tv_share_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnShareClick != null) {
                    mOnShareClick.onCopyClick();
                }
            }
        });
        rootView.findViewById(R.id.tv_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel notifies no listener.
                dismiss();
            }
        });
    }

    public void setOnShareClick(OnShareClick onShareClick) {
        mOnShareClick = onShareClick;
    }

    public interface OnShareClick {
        // 微信好友
        void onFriendShareClick();

        // 朋友圈
        void onMomentsShareClick();

        // 复制链接
        void onCopyClick();
    }
}
