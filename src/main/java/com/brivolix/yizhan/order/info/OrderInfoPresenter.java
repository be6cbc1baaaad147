/*
 * Each request method builds one network call, passes the reply through
 * ResponseTransformer.handleResult and the scheduler's applySchedulers, and adds the subscription
 * to the inherited mCompositeDisposable. Replies come back on two paths: the success lambda, and
 * an OnError whose emptySuccess handles an empty reply. Each method decides for itself whether an
 * empty reply counts as success, as failure or as nothing. Confirm and deliver both end in
 * onConfirmSuccess, so the view cannot tell which action finished.
 */
package com.brivolix.yizhan.order.info;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads one order with its station and pickup QR, and sends the station master's confirm and
 * deliver actions. Results reach the view only while mView is non-null.
 */
public class OrderInfoPresenter extends BasePresenter<OrderInfoContract.View> implements OrderInfoContract.Presenter {

    /**
     * Only passes view and scheduler to BasePresenter; no other state is set up.
     */
    public OrderInfoPresenter(OrderInfoContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestOrderInfo(String orderNo) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestOrderInfo(orderNo)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(orderInfo -> {
                    // Both checks matter. mView may have been cleared while the call was in
                    // flight, and a null order is dropped without any view callback.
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

                    // No order to show: reported as an error so the loading dialog closes.
                    @Override
                    public void emptySuccess(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }
                });

        // Added after subscribe returns, so the in-flight request can be disposed together with
        // the others in mCompositeDisposable.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Loads the station for yzId. Unlike requestOrderInfo, an empty reply reaches the view neither
     * as success nor as error.
     */
    @Override
    public void requestYzInfo(Long yzId) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestYzInfo(yzId)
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

                    // Empty reply: no view callback, so the view keeps whatever station data it
                    // already had.
                    @Override
                    public void emptySuccess(String msg) {
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * Both the success lambda and emptySuccess call onConfirmSuccess, so any reply other than an
     * error counts as confirmed; the result value is never read.
     */
    @Override
    public void requestConfirmSend(Long orderId) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestConfirmSend(orderId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(result -> {
                    if (mView != null) {
                        mView.onConfirmSuccess();
                    }
                }, new OnError() {
                    // An empty reply still means the confirm was accepted.
                    @Override
                    public void emptySuccess(String msg) {
                        if (mView != null) {
                            mView.onConfirmSuccess();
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

    /**
     * Works like requestYzInfo: a null or empty QR reply causes no callback, and only the error
     * path reaches onError.
     */
    @Override
    public void requestQr(Long orderId) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestQr(orderId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(qr -> {
                    if (mView != null && qr != null) {
                        mView.onQrSuccess(qr);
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

    /**
     * Does not check number; an empty or null tracking number is sent as given.
     */
    @Override
    public void requestDeliverGood(Long orderId, String number) {
        // Sent as strings, the tracking number under the order's own field name "nu".
        Map<String, String> params = new HashMap<>();
        // String.valueOf gives the decimal text, so 1024L becomes "1024". A null orderId matches
        // the Object overload and becomes the text "null" rather than a missing key.
        params.put("orderId", String.valueOf(orderId));
        // HashMap accepts a null value, so a null number is still stored under nu.
        params.put("nu", number);
        Disposable disposable = NetWorkManager.getRequest()
                .requestDeliverGood(params)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(result -> {
                    // Same callback as the pickup confirm: the order is reloaded with its new status.
                    if (mView != null) {
                        mView.onConfirmSuccess();
                    }
                }, new OnError() {
                    // As in requestConfirmSend, an empty reply is treated as success.
                    @Override
                    public void emptySuccess(String msg) {
                        if (mView != null) {
                            mView.onConfirmSuccess();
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
