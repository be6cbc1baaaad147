/*
 * Loads one station by id. The request observable is unwrapped by ResponseTransformer, moved onto
 * the provider's schedulers, and its result or error goes to the view. The subscription is added
 * to the inherited composite disposable.
 */
package com.brivolix.yizhan.store.yzinfo;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.store.bean.Station;

import io.reactivex.disposables.Disposable;

public class YzInfoPresenter extends BasePresenter<YzInfoContract.View> implements YzInfoContract.Presenter {

    public YzInfoPresenter(YzInfoContract.View view, SchedulerProvider mSchedulerProvider) {
        super(view, mSchedulerProvider);
    }

    @Override
    public void requestYzInfo(Long yzId) {
        Disposable subscribe = NetWorkManager.getRequest().requestYzInfo(yzId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(station -> {
                    // If the view is gone or no station arrived, nothing is shown and no error is
                    // reported.
                    if (mView == null || station == null) {
                        return;
                    } else {
                        mView.onYzInfoSuccess(station);
                    }
                }, new OnError() {
                    // The emptySuccess path shows a fixed retry message instead of the server
                    // text, and error passes the message straight through; both do nothing when
                    // the view is gone.
                    @Override
                    public void emptySuccess(String message) {
                        if (mView != null) mView.onError("驿站信息获取异常，请稍后重试！");
                    }

                    @Override
                    public void error(String message) {
                        if (mView != null) mView.onError(message);
                    }
                });
        mCompositeDisposable.add(subscribe);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {
    }
}
