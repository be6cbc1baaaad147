/*
 * Fetches footprints of one type from the network and passes the result to the view. The response
 * is unwrapped by ResponseTransformer and run on the schedulers from SchedulerProvider. The
 * subscription is stored in the presenter's composite disposable. The type string is captured and
 * returned with the list, so the view knows which page to fill.
 */
package com.brivolix.yizhan.my.footmark;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.my.bean.Footprint;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class FootMarkPresenter extends BasePresenter<FootMarkContract.View> implements FootMarkContract.Presenter {
    public FootMarkPresenter(FootMarkContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestFootPrint(String type) {
        // The request is unwrapped by handleResult first and then moved onto the provider's
        // schedulers.
        Disposable disposable = NetWorkManager.getRequest().requestFootPrint(type)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<Footprint>>() {
                    @Override
                    public void accept(List<Footprint> footprintList) throws Exception {
                        // The view may already be detached when the response arrives, so each
                        // callback checks mView before using it.
                        if (mView != null){
                            mView.onFootPrintSuccess(footprintList,type);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String errorMsg) {
                        if (mView != null) {
                            mView.onError(errorMsg);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {

                    }
                });
        // Storing the subscription in the shared composite lets the base presenter dispose it
        // together with the others.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestQuestionFoot() {

    }
}
