/*
 * Implements the registration presenter over NetWorkManager: getVerCode asks for an SMS code,
 * postRegisterRequest sends the mobile, openId and code and passes back a token, and
 * requestNeedTag asks whether tags must be chosen. Each method builds the same Rx chain of
 * handleResult, applySchedulers and a success Consumer plus an OnError handler, and registers the
 * Disposable in mCompositeDisposable from BasePresenter. The fragment calls these in order: code,
 * then register, then the tag check once onRegisterSuccess runs. The empty-result case is handled
 * differently per request: it counts as success for the code and the registration, and does
 * nothing for the tag check.
 */
package com.brivolix.yizhan.register;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    public RegisterPresenter(RegisterContract.View view, BaseSchedulerProvider provider) {
        super(view, provider);
    }

    @Override
    public void getVerCode(String mobile) {
        // The fixed "register" argument is passed to smsForRegister together with the number.
        Disposable disposable = NetWorkManager.getRequest().smsForRegister("register", mobile)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map map) throws Exception {
                        // A null map skips the view call, so in that case the loading dialog stays
                        // up.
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
                        // An empty result is treated as sent, which starts the fragment's
                        // countdown.
                        mView.onVerCodeSuccess();
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void postRegisterRequest(String tel, String openId, String sms) {
        // Raw HashMap request body; the keys mobile, openId and code are the names sent to
        // register.
        Map bean = new HashMap();

        bean.put("mobile", tel);
        bean.put("openId", openId);
        bean.put("code", sms);
        Disposable disposable = NetWorkManager.getRequest().register(bean)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String o) throws Exception {
                        if (mView != null && o != null) {
                            mView.onRegisterSuccess(o);
                        }
                    }
                }, new OnError() {
                    // Failures here show a toast directly and do not go through mView.onError.
                    @Override
                    public void error(String error) {
                        if (mView != null) {
                            ToastUtils.showShort(error);
                        }
                    }

                    @Override
                    public void emptySuccess(String error) {

                        // An empty result goes to onRegisterSuccess with an empty token, so the
                        // fragment saves it and continues to the tag check.
                        mView.onRegisterSuccess("");
                    }
                });
        mCompositeDisposable.add(disposable);

    }

    @Override
    public void requestNeedTag() {


        Disposable disposable = NetWorkManager.getRequest().requestNeedTag()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean need) throws Exception {
                        // Only a non-null Boolean reaches the view; true leads to tag selection
                        // and false to the main screen.
                        if (mView != null && need != null) {
                            mView.onNeedTagSuccess(need);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String error) {
                        if (mView != null) {
                            mView.onError(error);
                        }
                    }

                    // An empty result calls nothing on the view, so neither navigation branch in
                    // the fragment runs.
                    @Override
                    public void emptySuccess(String error) {


                    }
                });
        mCompositeDisposable.add(disposable);


    }
}
