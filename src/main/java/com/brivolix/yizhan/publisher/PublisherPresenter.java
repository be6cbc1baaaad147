/*
 * Fetches publisher data for the publisher screen and passes it to the view. Each request goes
 * through the shared request interface, ResponseTransformer.handleResult and the provider's
 * schedulers, and its subscription is kept in mCompositeDisposable. Every callback that uses the
 * view checks mView for null first, so results that arrive after the view is gone are dropped.
 */
package com.brivolix.yizhan.publisher;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.home.data.bean.PublisherConf;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.publisher.bean.Publisher;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PublisherPresenter extends BasePresenter<PublisherContract.View> implements PublisherContract.Presenter {


    public PublisherPresenter(PublisherContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }


    @Override
    public void requestPublisherList() {
        Disposable disposable = NetWorkManager.getRequest()
                .requestPublisherList()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe((List<Publisher> publishers) -> {
                    // A null list is dropped without calling the view.
                    if (mView != null && publishers != null) {
                        mView.onPublisherData(publishers);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        if (mView != null) {
                            // For the list, the emptySuccess case is reported as an error with a
                            // fixed message, and PublisherFragment closes the screen in response.
                            mView.onError("获取出版社信息失败！");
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

    @Override
    public void requestPublisherConf() {
        Disposable disposable = NetWorkManager.getRequest()
                .requestPublisherConf()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe((PublisherConf publisherConf) -> {
                    // A null configuration is dropped without calling the view.
                    if (mView != null && publisherConf != null) {
                        mView.onPublisherConfSuccess(publisherConf);
                    }
                }, new OnError() {
                    // An emptySuccess result for the configuration is ignored, so the layout keeps
                    // its default images.
                    @Override
                    public void emptySuccess(String msg) {

                    }

                    @Override
                    public void error(String msg) {
                        // A real failure is still reported, and it closes the screen the same way
                        // a list failure does.
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
