/*
 * Fetches the cash-out record list for the view. The network response is unwrapped by
 * ResponseTransformer and moved onto the provider's schedulers. It is then split into a success
 * path and an OnError path. The subscription is added to mCompositeDisposable from the base
 * presenter.
 */
package com.brivolix.yizhan.order.finance.cashout.detail;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class CashOutInfoPresenter extends BasePresenter<CashOutInfoContract.View> implements CashOutInfoContract.Presenter {
    public CashOutInfoPresenter(CashOutInfoContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestCashOutList() {
        Disposable disposable = NetWorkManager.getRequest().requestCashOutList()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(list -> {
                    // If the view is gone or the list is null, the reply is dropped with no
                    // callback.
                    if (mView != null && list != null) {
                        mView.onCashOutListSuccess(list);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        mView.onError("暂无信息");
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
