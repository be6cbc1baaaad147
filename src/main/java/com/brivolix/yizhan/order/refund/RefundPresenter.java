/*
 * Runs the refund screen's three network calls with one pattern. Each call takes an observable
 * from NetWorkManager, unwraps it through ResponseTransformer.handleResult, applies the provider's
 * schedulers and subscribes, then adds the disposable to mCompositeDisposable from BasePresenter.
 * Results reach the view only while mView is non-null, and a null order, station or result is
 * dropped. Errors go to onError. The empty-success callback does nothing for the order and station
 * calls but counts as success for the refund call.
 */
package com.brivolix.yizhan.order.refund;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RefundPresenter extends BasePresenter<RefundContract.View> implements RefundContract.Presenter {


    public RefundPresenter(RefundContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestOrderInfo(String orderNo) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestOrderInfo(orderNo)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(orderInfo -> {
                    // mView is checked on every callback because the response arrives later and
                    // the view may be null by then.
                    if (mView != null && orderInfo != null) {
                        mView.onOrderInfoSuccess(orderInfo);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {
                    }
                });

        // Holding the subscription in mCompositeDisposable lets it be disposed together with the
        // presenter's other requests.
        mCompositeDisposable.add(disposable);

    }

    @Override
    public void requestYzInfo(Long stationId) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestYzInfo(stationId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(station -> {
                    if (mView != null && station != null) {
                        mView.onYzInfoSuccess(station);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {

                    }
                });

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestRefund(Long orderId, String reason) {
        Map<String, String> params = new HashMap<>();
        // The request takes string parameters, so the id is converted, for example 1024 becomes
        // "1024".
        params.put("orderId", String.valueOf(orderId));
        params.put("refundDesc", reason);
        Disposable disposable = NetWorkManager.getRequest()
                .requestRefund(params)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(result -> {
                    // A non-null body means success; an empty body takes the emptySuccess path
                    // below instead.
                    if (mView != null && result != null) {
                        mView.onRefundSuccess();
                    }
                }, new OnError() {
                    // An empty response body still means the refund was accepted
                    @Override
                    public void emptySuccess(String msg) {
                        if (mView != null) {
                            mView.onRefundSuccess();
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
