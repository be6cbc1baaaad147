/*
 * Presenter for the privacy screen; it only passes its view to BasePresenter and adds no behavior.
 */
package com.brivolix.yizhan.setting.privacy;

import com.brivolix.yizhan.base.BasePresenter;

/**
 * 隐私政策
 */
public class PrivacyPresenter extends BasePresenter<PrivacyContract.View> implements PrivacyContract.Presenter{

    public PrivacyPresenter(PrivacyContract.View view) {
        super(view);
    }
}
