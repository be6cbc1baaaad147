/*
 * Fetches publisher details, its goods categories and pages of goods per category through
 * NetWorkManager's request API, and forwards each result to the view. Each call unwraps the
 * response with ResponseTransformer.handleResult, applies the scheduler provider's threading and
 * adds the subscription to mCompositeDisposable. The requests are independent here, and the
 * fragment chains them, calling requestClassifies only after the info succeeds.
 */
package com.brivolix.yizhan.publisher.info;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class PublisherInfoPresenter extends BasePresenter<PublisherInfoContract.View> implements PublisherInfoContract.Presenter {
    public PublisherInfoPresenter(PublisherInfoContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestPublisherGood(int index, Long classifyId, int pageNum, int pageSize) {
        // pageNum and pageSize pass straight to the request. The fragment sends 1-based page
        // numbers, e.g. page 3 once 20 items of size 10 are loaded.
        Disposable disposable = NetWorkManager.getRequest().requestPublishGoods(classifyId, pageNum, pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(publisherGoods -> {
                    // The result is dropped when the view is detached or the body is null, and no
                    // view callback runs then.
                    if (mView == null || publisherGoods == null)
                        return;
                    mView.onPublisherGoodSuccess(index,publisherGoods);
                }, new OnError() {
                    @Override
                    public void emptySuccess(String message) {
                        // An empty-success response is reported through onError with a fixed
                        // message, which in the fragment closes the screen.
                        mView.onError("出版社信息获取异常，请稍后重试！");
                    }

                    @Override
                    public void error(String error) {
                        // Errors are forwarded only while a view is attached.
                        if (mView == null) return;
                        mView.onError(error);
                    }
                });
        // The subscription is kept in the composite so it can be disposed together with the
        // others.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestPublisherInfo(Long id) {
        Disposable disposable = NetWorkManager.getRequest().requestPublishInfo(id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(publisher -> {
                    if (mView == null || publisher == null)
                        return;
                    // onPublisherInfoSuccess fills the header and then triggers requestClassifies.
                    mView.onPublisherInfoSuccess(publisher);
                }, new OnError() {
                    @Override
                    public void emptySuccess(String message) {
                        mView.onError("出版社信息获取异常，请稍后重试！");
                    }

                    @Override
                    public void error(String error) {
                        if (mView == null) return;
                        mView.onError(error);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestClassifies(Long id) {
        Disposable disposable = NetWorkManager.getRequest().requestPublishClassifies(id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(classifyList -> {
                    if (mView == null || classifyList == null)
                        return;
                    // The list may be empty, in which case the fragment builds no tabs and
                    // requests no goods.
                    mView.onClassifiesSuccess(classifyList);
                }, new OnError() {
                    @Override
                    public void emptySuccess(String message) {
                        mView.onError("出版社信息获取异常，请稍后重试！");
                    }

                    @Override
                    public void error(String error) {
                        if (mView == null) return;
                        mView.onError(error);
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
