/*
 * Loads orders for the list view over the network. Each request method takes its observable from
 * NetWorkManager's request, passes it through ResponseTransformer.handleResult and the provider's
 * schedulers, then subscribes. A non-null list goes to onOrderSuccess and an error message goes to
 * onError, but only while mView is non-null. Both subscriptions are added to mCompositeDisposable
 * from the base class, which holds them for later disposal.
 */
package com.brivolix.yizhan.order;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.order.bean.Order;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class OrderListPresenter extends BasePresenter<OrderListContract.View> implements OrderListContract.Presenter {

    /**
     * The view and scheduler provider are handed to BasePresenter, which supplies the mView and
     * schedulerProvider fields used below.
     */
    public OrderListPresenter(OrderListContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestAllOrders() {
        // Fetches all orders; requestZZOrders follows the same chain with a different request.
        Disposable disposable = NetWorkManager.getRequest().requestAllOrders()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<Order>>() {
                    @Override
                    public void accept(List<Order> orders) throws Exception {
                        // A null list is dropped without calling the view, so the fragment keeps
                        // whatever it showed before.
                        if(mView != null && orders  != null){
                            mView.onOrderSuccess(orders);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String message) {
                        if(mView != null){
                            mView.onError(message);
                        }
                    }

                    @Override
                    public void emptySuccess(String message) {

                    }
                });

        // Collecting the disposable lets the base class's composite cancel the request together
        // with any others.
        mCompositeDisposable.add(disposable);
    }


    /**
     * Uses the same chain and callbacks as requestAllOrders, so the view cannot tell which request
     * produced a result.
     */
    @Override
    public void requestZZOrders() {
        Disposable disposable = NetWorkManager.getRequest().requestZZOrders()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<Order>>() {
                    @Override
                    public void accept(List<Order> orders) throws Exception {
                        if(mView != null && orders  != null){
                            mView.onOrderSuccess(orders);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String message) {
                        if(mView != null){
                            mView.onError(message);
                        }
                    }

                    @Override
                    public void emptySuccess(String message) {

                    }
                });

        mCompositeDisposable.add(disposable);

    }
}
