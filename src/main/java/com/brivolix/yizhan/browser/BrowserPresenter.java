/*
 * Browser presenter built without a scheduler provider, so it holds no disposables.
 */
package com.brivolix.yizhan.browser;

import com.brivolix.yizhan.base.BasePresenter;

public class BrowserPresenter extends BasePresenter<BrowserContract.View> implements BrowserContract.Presenter  {

    public BrowserPresenter(BrowserContract.View view) {
        super(view);
    }
}
