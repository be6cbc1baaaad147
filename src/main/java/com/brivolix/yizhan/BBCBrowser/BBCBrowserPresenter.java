/*
 * Presenter for the browser view that adds no behaviour beyond BasePresenter and is built around
 * the given view.
 */
package com.brivolix.yizhan.BBCBrowser;

import com.brivolix.yizhan.base.BasePresenter;

public class BBCBrowserPresenter extends BasePresenter<BBCBrowserContract.View>
        implements BBCBrowserContract.Presenter {
    public BBCBrowserPresenter(BBCBrowserContract.View view) {
        super(view);
    }
}
