/*
 * Fetches sales data through the shared network request, unwraps it with ResponseTransformer,
 * switches to the provider's schedulers and passes results to the view. Each subscription is added
 * to mCompositeDisposable, which the base presenter holds. Every callback checks mView first, so
 * results are dropped while it is null.
 */
package com.brivolix.yizhan.order.sales;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SalesPresenter extends BasePresenter<SalesContract.View> implements SalesContract.Presenter {

    public SalesPresenter(SalesContract.View view, SchedulerProvider scheduler) {
        super(view, scheduler);
    }


    @Override
    public void requestMonthSaleByTime(String time) {
        // Without a month the newest sales are requested
        Disposable disposable = (time!=null&&time.length()>0
                ? NetWorkManager.getRequest().requestSalesByTime(time)
                : NetWorkManager.getRequest().requestNewestSales())
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(response -> {
                    // A null response is skipped, leaving the screen as it was.
                    if (mView != null) {
                        if (response != null) {
                            mView.onMonthSaleSuccess(response);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        if (mView != null) {
                            // An empty result still reaches the view as a blank response, so the
                            // list is refreshed and its empty view can show.
                            mView.onMonthSaleSuccess(new MonthSaleResponse());
                        }
                    }

                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }
                });
        // Adding it lets the base presenter dispose the request along with the others.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestTotalSale() {
        // Takes no month, so the totals do not change with the chosen month.
        Disposable disposable = NetWorkManager.getRequest().requestTotalSale()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(response -> {
                    if (mView != null) {
                        if (response != null) {
                            mView.onTotalSaleSuccess(response);
                        }
                    }
                }, new OnError() {
                    // An empty result leaves the previously shown totals in place.
                    @Override
                    public void emptySuccess(String msg) {

                    }

                    @Override
                    public void error(String msg) {
                        // Both requests report failures the same way, so either one ends in a
                        // toast.
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
