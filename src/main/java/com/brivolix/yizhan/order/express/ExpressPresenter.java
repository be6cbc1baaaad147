/*
 * Requests the tracking data for one order and reports it to the view. The order id goes into a
 * string map under "orderId", and the response is unwrapped by ResponseTransformer.handleResult
 * and switched onto the provider's schedulers. The subscription is kept in the inherited
 * mCompositeDisposable, and results or errors reach the view only while mView is non-null.
 */
package com.brivolix.yizhan.order.express;

import android.util.ArrayMap;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ExpressPresenter extends BasePresenter<ExpressContract.View> implements
        ExpressContract.Presenter {

    public ExpressPresenter(ExpressContract.View view) {
        super(view);
    }

    public ExpressPresenter(ExpressContract.View view, BaseSchedulerProvider provider) {
        super(view, provider);
    }

    @Override
    public void requestExpressInfo(long orderId) {
        // ArrayMap is Android's compact map and suits a single entry. The id is sent as text, so
        // 42 becomes "42".
        Map<String, String> params = new ArrayMap<>();
        params.put("orderId", String.valueOf(orderId));

        Disposable disposable = NetWorkManager.getRequest().requestExpressInfo(params)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(result -> {
                    if (mView != null && result != null) {
                        mView.onExpressSuccess(result);
                    }

                }, new OnError() {
                    // An empty response is reported as a fixed error message, which makes the
                    // fragment show a toast and close.
                    @Override
                    public void emptySuccess(String msg) {
                        if (mView != null) {
                            mView.onError("未查到物流信息");
                        }
                    }

                    @Override
                    public void error(String error) {
                        if (mView != null) {
                            mView.onError(error);
                        }
                    }
                });

        mCompositeDisposable.add(disposable);
    }
}
