/*
 * Loads the point history from the network and passes it to the view. The response is unwrapped by
 * ResponseTransformer and run on the SchedulerProvider's schedulers. Errors go to the view as
 * messages. An empty-success reply is turned into an empty list, so the view still refreshes. The
 * subscription is stored in the shared composite disposable.
 */
package com.brivolix.yizhan.my.jifen;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.my.bean.IntegralDetail;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class JfDetailPresenter extends BasePresenter<JfDetailContract.View> implements JfDetailContract.Presenter {
    public JfDetailPresenter(JfDetailContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestJfDetail() {
        Disposable disposable = NetWorkManager.getRequest().selectIntegralInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<IntegralDetail>>() {
                    @Override
                    public void accept(List<IntegralDetail> integralDetailList) throws Exception {
                        // Each callback checks mView because the view may have detached before the
                        // response arrived.
                        if (mView != null){
                            mView.onJfDetailSuccess(integralDetailList);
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
                        // Passing an empty list makes the fragment show its empty placeholder on
                        // the selected tab, instead of leaving older data on screen.
                        if (mView != null) {
                            mView.onJfDetailSuccess(new ArrayList<>());
                        }
                    }
                });
        // Stored so the base presenter can dispose it along with its other subscriptions.
        mCompositeDisposable.add(disposable);
    }
}
