/*
 * Pairs the browser view and presenter types; neither adds members to the base contracts.
 */
package com.brivolix.yizhan.browser;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

public class BrowserContract {

    interface View extends IBaseView<Presenter> {
    }

    interface Presenter extends IBasePresenter {

    }
}
