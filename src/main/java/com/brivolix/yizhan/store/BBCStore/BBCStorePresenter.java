/*
 * Presenter for the store web page. It passes its view and scheduler provider to BasePresenter and
 * adds no requests of its own.
 */
package com.brivolix.yizhan.store.BBCStore;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.SchedulerProvider;

public class BBCStorePresenter extends BasePresenter<BBCStoreContract.View> implements BBCStoreContract.Presenter {

    public BBCStorePresenter(BBCStoreContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }
}
