/*
 * Turns the contract's two requests into network calls. Each call takes a request from
 * NetWorkManager, applies the result transformer and the scheduler policy, and subscribes. It then
 * adds the subscription to mCompositeDisposable from the base class. Results go back to the view
 * through onVerCodeSuccess, onResetSuccess or onError, and OnError's emptySuccess branch also
 * counts as success.
 */
package com.brivolix.yizhan.personal.ChangePwd;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ChangePwdPresenter extends BasePresenter<ChangePwdContract.View> implements ChangePwdContract.Presenter {

    public ChangePwdPresenter(ChangePwdContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void getVerCode(String tel) {
        // The fixed "forgetPwd" argument is sent in both change and forget modes, because the
        // fragment calls this method the same way in each.
        Disposable disposable = NetWorkManager.getRequest()
                .smsForRegister("forgetPwd", tel)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(map -> {
                    // If the view or the payload is null, no callback fires.
                    if (mView != null && map != null) {
                        mView.onVerCodeSuccess();
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String data) {
                        mView.onVerCodeSuccess();
                    }

                    @Override
                    public void error(String message) {
                        if (mView != null) {
                            mView.onError(message);
                        }
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void resetPwd(String tel, String password, String code) {
        // The keys tel, password and code form the request body; the password arrives already
        // hashed by the fragment.
        Map<String, String> map = new HashMap<>();
        map.put("tel", tel);
        map.put("password", password);
        map.put("code", code);
        Disposable disposable = NetWorkManager.getRequest()
                .requestForgetPwd(map)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(map2 -> {
                    if (mView != null && map2 != null) {
                        mView.onResetSuccess();
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String data) {
                        if (mView != null) {
                            mView.onResetSuccess();
                        }
                    }

                    @Override
                    public void error(String message) {
                        if (mView != null) {
                            mView.onError(message);
                        }
                    }
                });
        // Adding the subscription to the shared composite ties this request to the presenter's set
        // of disposables.
        mCompositeDisposable.add(disposable);
    }
}
