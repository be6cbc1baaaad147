/*
 * Serves the cash-out screen with two requests: the balance figures and a withdrawal submission.
 * Both follow the same chain: the NetWorkManager request, then ResponseTransformer.handleResult,
 * then the provider's schedulers. Both add their subscription to the shared mCompositeDisposable.
 * Non-null results go to the view when mView is set, and failures reach onError as a message.
 */
package com.brivolix.yizhan.order.finance.cashout;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 销售额度提现
 */
public class CashOutPresenter extends BasePresenter<CashOutContract.View>
        implements CashOutContract.Presenter {
    public CashOutPresenter(CashOutContract.View mView, SchedulerProvider schedulerProvider) {
        super(mView, schedulerProvider);
    }

    @Override
    public void requestBalanceInfo() {
        Disposable disposable = NetWorkManager.getRequest().requestBalanceInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(userMoney -> {
                    if (mView != null && userMoney != null) {
                        mView.onBalanceInfoSuccess(userMoney);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String s) {
                        // An empty balance response is reported as a fixed no-information message,
                        // and the amount texts keep their earlier values.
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
    public void requestCashOut(BigDecimal applyMoney) {
        // The amount travels as a one-entry map under the key applyMoney, so an input of 12.3 is
        // sent as applyMoney 12.3.
        Map<String, BigDecimal> map = new HashMap<>();
        map.put("applyMoney", applyMoney);
        Disposable disposable = NetWorkManager.getRequest().requestCashOut(map)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(u -> {
                    // Any non-null payload counts as success; its content is not read.
                    if (mView != null && u != null) {
                        mView.onCashOutSuccess();
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String s) {
                        // A response with no payload is also treated as a successful withdrawal,
                        // so the fragment shows its toast and calls finishActivity either way.
                        mView.onCashOutSuccess();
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
