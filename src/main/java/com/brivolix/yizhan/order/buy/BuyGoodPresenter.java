/*
 * Loads the data a buy-goods screen needs and submits its payment request, passing each result to
 * the view. All five request methods follow one pattern: call the network API, unwrap the response
 * with ResponseTransformer.handleResult, switch threads with the scheduler provider, and then
 * deliver data or an error message to mView. OnError separates a failed call (error) from a
 * successful response that has no data (emptySuccess), and each method handles the empty case in
 * its own way. Each subscription is added to the inherited mCompositeDisposable.
 */
package com.brivolix.yizhan.order.buy;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.order.bean.PayRequest;

import io.reactivex.disposables.Disposable;

public class BuyGoodPresenter extends BasePresenter<BuyGoodContract.View> implements BuyGoodContract.Presenter {

    public BuyGoodPresenter(BuyGoodContract.View view, SchedulerProvider provider) {
        super(view, provider);
    }

    /**
     * Sends the payment request through getWxPay and hands the result to onBuySuccess. A response
     * with no data produces no callback, so in that case the view gets neither success nor error.
     */
    @Override
    public void requestBuyGood(PayRequest request) {
        Disposable disposable = NetWorkManager.getRequest().getWxPay(request)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(payResult -> {
                    if (mView != null && payResult != null) {
                        mView.onBuySuccess(payResult);
                    }

                }, new OnError() {
                    @Override
                    public void error(String error) {
                        if (mView != null) {
                            mView.onError(error);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {

                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * Fetches the integral value. An empty response is reported as 0L instead of being ignored.
     */
    @Override
    public void requestIntegral() {
        Disposable disposable = NetWorkManager.getRequest().requestIntegral()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(integral -> {
                    if (mView != null && integral != null) {
                        mView.onIntegralSuccess(integral);
                    }

                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        mView.onIntegralSuccess(0L);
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

    /**
     * Loads one good by id. Unlike the other loads, an empty response is turned into a fixed error
     * message, so missing data reaches the view through onError in the same way as a failed call.
     */
    @Override
    public void requestGoodInfo(Long id) {
        Disposable disposable = NetWorkManager.getRequest().getGoodInfo(id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(good -> {
                    if (mView != null && good != null) {
                        mView.onGoodInfo(good);
                    }

                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        mView.onError("商品信息获取异常，请稍后重试！");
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

    /**
     * Loads the default address. An empty response calls onDefaultAddressSuccess with null, so the
     * view must handle a null address.
     */
    @Override
    public void requestDefaultAddress() {
        Disposable disposable = NetWorkManager.getRequest().requestUserDefaultAddress()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(address -> {
                    if (mView != null && address != null) {
                        mView.onDefaultAddressSuccess(address);
                    }

                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        mView.onDefaultAddressSuccess(null);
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

    /**
     * Loads station info for yzId. As with the payment call, an empty response is ignored and the
     * view receives no callback.
     */
    @Override
    public void requestYzInfo(Long yzId) {
        Disposable disposable = NetWorkManager.getRequest().requestYzInfo(yzId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(station -> {
                    if (mView != null && station != null) {
                        mView.onYzInfoSuccess(station);
                    }

                }, new OnError() {

                    @Override
                    public void error(String error) {
                        if (mView != null) {
                            mView.onError(error);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {

                    }
                });

        mCompositeDisposable.add(disposable);
    }
}
