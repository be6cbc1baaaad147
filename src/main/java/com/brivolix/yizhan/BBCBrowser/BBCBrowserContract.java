/*
 * Declares the browser screen's presenter and view interfaces, adding nothing to their base types.
 */
package com.brivolix.yizhan.BBCBrowser;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

public class BBCBrowserContract {
    interface Presenter extends IBasePresenter {
    }

    public interface View extends IBaseView<Presenter> {
    }
}
