/*
 * Shows the activity popup for a Popup given at construction. showPopupWindow records the first
 * showing for today, writes the local image path into that Popup, and opens a new
 * ActivityPopupWindow, which isShowing then reports on.
 */
package com.brivolix.yizhan.home.popup;

import android.content.Context;
import android.view.View;

import com.brivolix.yizhan.activity.ActivityPopupWindow;
import com.brivolix.yizhan.home.data.bean.Popup;
import com.brivolix.yizhan.utils.AppModuleUtils;

import org.jsoup.internal.StringUtil;

/**
 * 弹窗事件管理器
 */
public class PopupManage {
    private Context mContext;
    private ActivityPopupWindow popupWindow;

    private Popup mPopup;

    public PopupManage(Context context, Popup popupWindow){
        this.mContext = context;
        this.mPopup = popupWindow;

    }


    public void showPopupWindow(View view,String localPath){
        // A blank path returns before the show is recorded or the Popup is changed.
        if (StringUtil.isBlank(localPath)) {
            return;
        }
        //首次显示，记录当前时间。
        AppModuleUtils.setTodayFirstShowPopup(mContext);
        mPopup.setLocalImagePath(localPath);
        popupWindow= new ActivityPopupWindow(mContext,mPopup);
        popupWindow.show();
    }

    public boolean isShowing(){
        if(popupWindow != null){
            return popupWindow.isShowing();
        }
        // False before any show, since the window is only created in showPopupWindow.
        return false;
    }
}
