package com.brivolix.yizhan.login;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.utils.TokenUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * SMS login presenter: sends the code, logs in with phone and code, stores the token, then asks
 * whether tag selection is needed. Every request joins mCompositeDisposable.
 */
public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    public LoginPresenter(LoginContract.View view, BaseSchedulerProvider provider) {
        super(view, provider);
    }

    @Override
    public void getVerCode(String phone) {
        // Both a non-null map and the emptySuccess branch count as a sent code.
        Disposable disposable = NetWorkManager.getRequest().smsForLogin(phone)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map map) throws Exception {
                        if (mView != null && map != null) {
                            mView.onVerCodeSuccess();
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String error) {
                        if (mView != null) {
                            mView.onError(error);
                        }
                    }

                    @Override
                    public void emptySuccess(String error) {
                        if (mView != null) {
                            mView.onVerCodeSuccess();
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void postLoginRequest(String phone, String code) {
        // Body keys as in RegisterPresenter: mobile and code. The reply carries the token, which
        // is stored before the tag check so that call is sent signed in.
        Map<String, String> bean = new HashMap<>();
        bean.put("mobile", phone);
        bean.put("code", code);
        Disposable disposable = NetWorkManager.getRequest().loginBySms(bean)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map map) throws Exception {
                        if (mView != null && map != null) {
                            TokenUtils.putToken((String) map.get("token"));
                            requestNeedTag();
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String error) {
                        if (mView != null) {
                            mView.onError(error);
                        }
                    }

                    // A reply without data has no token, so the user is not signed in.
                    @Override
                    public void emptySuccess(String error) {
                        if (mView != null) {
                            mView.onError(error);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    private void requestNeedTag() {
        Disposable disposable = NetWorkManager.getRequest().requestNeedTag()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean need) throws Exception {
                        if (mView != null && need != null) {
                            mView.onLoginSuccess(need);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String error) {
                        if (mView != null) {
                            mView.onError(error);
                        }
                    }

                    // Signed in, but no answer about tags: go straight to the main screen.
                    @Override
                    public void emptySuccess(String error) {
                        if (mView != null) {
                            mView.onLoginSuccess(false);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
