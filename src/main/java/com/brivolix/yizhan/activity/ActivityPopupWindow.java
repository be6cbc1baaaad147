/*
 * Shows a promotional popup dialog built around one image loaded from the popup's local image
 * path. Tapping the image opens the popup's target through AppModuleUtils and then dismisses the
 * dialog, while the close icon only dismisses it. Touches outside the dialog do not cancel it, so
 * the user has to tap one of the two views. All wiring and sizing happen in the constructor.
 */
package com.brivolix.yizhan.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.home.data.bean.Popup;
import com.brivolix.yizhan.utils.AppModuleUtils;

public class ActivityPopupWindow extends Dialog {

    public ActivityPopupWindow(Context context, Popup popup) {
        super(context, R.style.yz_dialog);
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_popup_activity, null);
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        ImageView iv_close = rootView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ImageView ivActivity = rootView.findViewById(R.id.iv_activity_content);
        ivActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is opened before dismiss(), using the dialog's own context.
                AppModuleUtils.openPopup(getContext(), popup);
                dismiss();
            }
        });
        Glide.with(getContext()).load(popup.getLocalImagePath()).into(ivActivity);
        ViewGroup.LayoutParams params = ivActivity.getLayoutParams();
        // The width is the screen width minus a 20dp margin on each side, and the height keeps a
        // fixed 1.31125 ratio. For example, a 1080px screen at 3x density gives 1080-120=960 wide
        // and 960*1.31125=1258.8, cut to 1258 high by the int cast.
        params.width = ScreenUtils.getScreenWidth() - 2 * SizeUtils.dp2px(20);
        params.height = (int) (params.width * 1.31125);
        ivActivity.setLayoutParams(params);
    }
}
