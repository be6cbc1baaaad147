/*
 * Loads the refund orders for the list view. requestZZOrders sends one request, unwraps the reply
 * with ResponseTransformer and applies the provider's schedulers. A list goes to onOrderSuccess,
 * an error message to onError, and an empty reply becomes an empty list. Each subscription is
 * added to mCompositeDisposable.
 */
package com.brivolix.yizhan.order.zzrefund;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.order.bean.OrderRefund;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ZZRefundPresenter extends BasePresenter<ZZRefundListContract.View> implements ZZRefundListContract.Presenter {

    public ZZRefundPresenter(ZZRefundListContract.View view, SchedulerProvider provider) {
        super(view, provider);
    }

    @Override
    public void requestZZOrders() {
        // 中转退款订单列表
        Disposable disposable = NetWorkManager.getRequest()
                .requestZZRefundOrders()
                .compose(ResponseTransformer.<List<OrderRefund>>handleResult())
                .compose(schedulerProvider.<List<OrderRefund>>applySchedulers())
                .subscribe(new Consumer<List<OrderRefund>>() {
                    @Override
                    public void accept(List<OrderRefund> refundOrders) throws Exception {
                        // mView may be null here; a null list is ignored as well, leaving the
                        // screen unchanged.
                        if (mView != null && refundOrders != null) {
                            mView.onOrderSuccess(refundOrders);
                        }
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
                        // 后台接口返回值设为空时会调用此方法
                        if (mView != null) {
                            mView.onOrderSuccess(new ArrayList<OrderRefund>());
                        }
                    }
                });
        // Disposing mCompositeDisposable also cancels this request.
        mCompositeDisposable.add(disposable);
    }
}
