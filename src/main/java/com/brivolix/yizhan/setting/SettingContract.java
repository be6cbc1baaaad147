/*
 * Pairs the settings view with its presenter: the presenter checks the version and closes the
 * account, and the view receives success, error and account-closed callbacks.
 */
package com.brivolix.yizhan.setting;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

public class SettingContract {
    interface View extends IBaseView<Presenter> {
        void onCheckVersionSuccess();
        void onError(String msg);
        void byeBack();
    }

    interface Presenter extends IBasePresenter {
        void getVersionInfo();
        void bye();
    }
}
