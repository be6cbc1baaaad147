/*
 * Performs the sign-in screen's network calls. Each request builds a call from
 * NetWorkManager.getRequest(), unwraps the reply through ResponseTransformer.handleResult and
 * applies the shared scheduler setup. It then subscribes with a success consumer and an OnError
 * handler, whose error and emptySuccess cases the methods treat differently. The resulting
 * Disposable is added to mCompositeDisposable from BasePresenter. Every callback that reports to
 * the view first checks mView for null, so results arriving after the view is gone are dropped.
 */
package com.brivolix.yizhan.signin;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

/**
 * 签到
 */

public class SignInPresenter extends BasePresenter<SignInContract.View> implements SignInContract.Presenter {

    public SignInPresenter(SignInContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestSignInfo() {
        Disposable disposable = NetWorkManager.getRequest()
                .requestUserSignInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe((data -> {
                    // This is the only consumer that passes data on, so it also requires the data
                    // to be non-null.
                    if (null != mView && data != null) {
                        mView.onSignInfoSuccess(data);
                    }
                }), new OnError() {
                    @Override
                    public void error(String message) {
                        // Info failures pass true and close the screen, which has nothing to
                        // display without this data.
                        if (null != mView)
                            mView.onError(message, true);
                    }

                    @Override
                    public void emptySuccess(String message) {
                        // For info, an empty success is treated as a failure: the screen closes
                        // with a fixed message.
                        if (null != mView)
                            mView.onError("获取出版社信息失败！", true);
                    }
                });
        // Added to the shared composite so it is disposed together with the other requests.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestSignForDay() {
        Disposable disposable = NetWorkManager.getRequest()
                .requestSignForDay()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe((data -> {
                    if (null != mView) {
                        mView.onSignForDaySuccess();
                    }
                }), new OnError() {
                    @Override
                    public void error(String message) {
                        // Sign-in failures pass false and keep the screen open so the user can tap
                        // again. The view's onError also dismisses the loading dialog.
                        if (null != mView)
                            mView.onError(message, false);
                    }

                    @Override
                    public void emptySuccess(String message) {
                        // For the day sign-in an empty success counts as success, because the
                        // success path ignores the payload anyway.
                        if (null != mView)
                            mView.onSignForDaySuccess();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestSignConfig() {
        Disposable disposable = NetWorkManager.getRequest()
                .requestSignConfig()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe((data -> {
                    if (null != mView) {
                        mView.onSignConfigSuccess(data);
                    }
                }), new OnError() {
                    @Override
                    public void error(String message) {
                        // Config failures close the screen, since the fragment cannot decide
                        // whether signing is enabled.
                        if (null != mView)
                            mView.onError(message, true);
                    }

                    @Override
                    public void emptySuccess(String message) {
                        // An empty config reply is treated as signing not being available and
                        // closes the screen.
                        if (null != mView)
                            mView.onError("签到暂未开启！", true);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestSignForDraw(Long signDayId) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestSignForDraw(signDayId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe((data -> {
                    if (null != mView) {
                        mView.onSignForDrawSuccess();
                    }
                }), new OnError() {
                    @Override
                    public void error(String message) {
                        // Claim failures keep the screen open so the reward can be tapped again.
                        if (null != mView)
                            mView.onError(message, false);
                    }

                    @Override
                    public void emptySuccess(String message) {
                        // As with the day sign-in, an empty success counts as a successful claim
                        // and triggers an info refresh.
                        if (null != mView)
                            mView.onSignForDrawSuccess();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestPointRecord(int pageNum, int pageSize) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestPointRecord(pageNum, pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe((data -> {
                    if (null != mView) {
                    }
                }), new OnError() {
                    @Override
                    public void error(String message) {
                        // Point-record failures are shown as a toast without closing the screen.
                        if (null != mView)
                            mView.onError(message, false);
                    }

                    @Override
                    public void emptySuccess(String message) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }


}
