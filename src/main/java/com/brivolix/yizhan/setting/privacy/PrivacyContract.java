/*
 * Pairs the privacy screen's view and presenter types; neither adds methods to its base interface.
 */
package com.brivolix.yizhan.setting.privacy;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

/**
 * 隐私政策
 */
public class PrivacyContract {
    interface View extends IBaseView<Presenter>{

    }
    interface Presenter extends IBasePresenter {

    }
}
