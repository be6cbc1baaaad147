/*
 * Loads the finance screen's data for FinanceInfoContract.View. Each request takes an observable
 * from NetWorkManager and passes it through ResponseTransformer.handleResult and the provider's
 * schedulers. It then routes a non-null result to the view's success callback and failures to
 * onError through an OnError handler. Every subscription is added to mCompositeDisposable, which
 * the two requests share.
 */
package com.brivolix.yizhan.order.finance;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 我的财务
 */
public class FinanceInfoPresenter extends BasePresenter<FinanceInfoContract.View>
        implements FinanceInfoContract.Presenter {
    public FinanceInfoPresenter(FinanceInfoContract.View mView, SchedulerProvider schedulerProvider) {
        super(mView, schedulerProvider);
    }

    @Override
    public void requestBalanceInfo() {
        Disposable disposable = NetWorkManager.getRequest().requestBalanceInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(userMoney -> {
                    // A result that arrives after the view is gone, or a null payload, is dropped.
                    if (mView != null && userMoney != null) {
                        mView.onBalanceInfoSuccess(userMoney);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String s) {
                        // The emptySuccess branch reports a fixed no-information message instead
                        // of a balance, so the balance text keeps its previous value.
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

    @Override
    public void requestBalanceList() {
        Disposable disposable = NetWorkManager.getRequest().requestBalanceList()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(list -> {
                    if (mView != null && list != null) {
                        mView.onBalanceListSuccess(list);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String s) {
                        // The emptySuccess branch is turned into an empty list, so the view shows
                        // its no-records placeholder rather than an error toast.
                        mView.onBalanceListSuccess(new ArrayList<>());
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
