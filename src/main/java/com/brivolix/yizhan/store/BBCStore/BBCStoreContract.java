/*
 * Pairs a presenter and a view for the store web page, and neither adds anything to its base
 * interface.
 */
package com.brivolix.yizhan.store.BBCStore;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

public interface BBCStoreContract {
    interface Presenter extends IBasePresenter {

    }

    interface View extends IBaseView<Presenter> {

    }
}
