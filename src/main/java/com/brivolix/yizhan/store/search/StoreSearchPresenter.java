/*
 * Carries out goods searches for the search view. It requests goods by title over the network,
 * unwraps the response, switches threads through the scheduler provider and reports the outcome to
 * the view. Each subscription is added to the inherited mCompositeDisposable.
 */
package com.brivolix.yizhan.store.search;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class StoreSearchPresenter extends BasePresenter<StoreSearchContract.View> implements StoreSearchContract.Presenter {

    public StoreSearchPresenter(StoreSearchContract.View view, SchedulerProvider provider) {
        super(view, provider);
    }

    @Override
    public void requestGoodSearch(String title) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestGoodSearch(title)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(goods -> {
                    // A null list is dropped without reaching the view, and mView is checked
                    // because it may be null by the time the reply arrives.
                    if (mView != null && goods != null) {
                        mView.onGoodSearchSuccess(goods);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        if (mView != null) {
                            mView.onGoodSearchSuccess(new ArrayList<>());
                        }
                    }

                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
