/*
 * Loads the store home's three data sets, which are a page of goods, the banner list and the
 * channel list, and hands each to its StoreContract.View callback. Every request follows the same
 * chain: the network call, then ResponseTransformer.handleResult, then the scheduler provider's
 * schedulers, with the subscription stored in the inherited mCompositeDisposable. The three
 * requests are independent and may finish in any order. A result is forwarded only when both the
 * view and the data are non-null, and every error branch passes its message to the view's onError.
 */
package com.brivolix.yizhan.store;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class StorePresenter extends BasePresenter<StoreContract.View> implements StoreContract.Presenter {
    public StorePresenter(StoreContract.View mView, SchedulerProvider schedulerProvider) {
        super(mView, schedulerProvider);
    }

    @Override
    public void requestStoreGoods(int page, int pageSize) {
        // page and pageSize are passed to the request unchanged; StoreFragment supplies them from
        // its current goods count.
        Disposable disposable = NetWorkManager.getRequest().selectStoreGood(page, pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                    if (mView !=  null && null != data) mView.onGoodsSuccess(data);
                }, new OnError() {

                    @Override
                    public void emptySuccess(String data) {
                        // An empty goods response becomes an empty list, so the fragment still
                        // stops its load-more footer and, because the size is 0, turns off further
                        // paging.
                        mView.onGoodsSuccess(new ArrayList<>());
                    }

                    @Override
                    public void error(String msg) {
                        if (mView !=  null ) mView. onError(msg);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestStoreBanner() {
        Disposable disposable = NetWorkManager.getRequest().requestStoreBanner()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                    if (mView !=  null && null != data) mView.onBannerSuccess(data);
                }, new OnError() {
                    // An empty banner response is ignored, so the banner keeps whatever it showed
                    // and no error reaches the view.
                    @Override
                    public void emptySuccess(String data) {

                    }

                    @Override
                    public void error(String msg) {
                        if (mView !=  null ) mView. onError(msg);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestStoreChannel() {
        Disposable disposable = NetWorkManager.getRequest().requestStoreChannel()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                    if (mView !=  null && null != data) mView.onChannelsSuccess(data);
                }, new OnError() {
                    // An empty channel response is ignored, so the grid keeps the channels it
                    // loaded from the cache file.
                    @Override
                    public void emptySuccess(String data) {

                    }

                    @Override
                    public void error(String msg) {
                        if (mView !=  null ) mView. onError(msg);
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
