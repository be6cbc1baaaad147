/*
 * Runs the refund screen's three network requests and reports each outcome to the view. Every
 * method takes a call from NetWorkManager, passes it through ResponseTransformer.handleResult and
 * the scheduler provider's threading, and subscribes with a success lambda and an OnError handler.
 * Each Disposable goes into mCompositeDisposable, so pending calls can be cancelled together.
 * Callbacks test mView first, since it may be null by the time a response arrives.
 */
package com.brivolix.yizhan.order.refund.zz;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.order.bean.Order;
import com.brivolix.yizhan.store.bean.Station;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 退款
 */
public class ZZRefundPresenter extends BasePresenter<ZZRefundContract.View> implements ZZRefundContract.Presenter {

    /**
     * Passes the view and schedulers to BasePresenter, which supplies mView, schedulerProvider and
     * mCompositeDisposable used below.
     */
    public ZZRefundPresenter(ZZRefundContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestOrderInfo(String orderNo) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestOrderInfo(orderNo)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(order -> {
                    // A null order is dropped without notifying the view.
                    if (mView != null && order != null){
                        mView.onOrderInfoSuccess(order);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null){
                            mView.onError(msg);
                        }
                    }

                    // For order and station lookups an empty successful response is ignored, so
                    // the view gets no callback.
                    @Override
                    public void emptySuccess(String msg) {

                    }
                });
        // Kept so this request can be disposed together with the others.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestYzInfo(Long stationId) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestYzInfo(stationId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(station -> {

                    if (mView != null && station != null){
                        mView.onYzInfoSuccess(station);
                    }

                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null){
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
    public void requestAuditRefund(Long orderId, String opinion, Long opinionStatus) {
        // The audit is sent as string form fields; opinionStatus must be non-null, since toString
        // is called on it, while a null orderId becomes the text null.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", String.valueOf(orderId));
        map.put("opinion", opinion);
        map.put("opinionStatus", opinionStatus.toString());

        Disposable disposable = NetWorkManager.getRequest()
                .requestZZAuditRefund(map)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(response -> {

                    if (mView != null && response != null){
                        mView.onAuditRefundSuccess();
                    }

                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null){
                            mView.onError(msg);
                        }
                    }

                    // Unlike the two lookups, an empty successful audit response counts as
                    // success, so the view still shows its confirmation.
                    @Override
                    public void emptySuccess(String msg) {
                        mView.onAuditRefundSuccess();
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
