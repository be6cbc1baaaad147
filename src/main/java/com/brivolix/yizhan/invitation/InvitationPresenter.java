/*
 * Loads the user's invitation points and redeems codes for the invitation screen. Each method
 * starts a request from NetWorkManager and passes it through ResponseTransformer.handleResult and
 * the provider's applySchedulers. The result is reported to mView through the
 * InvitationContract.View callbacks, and the subscription is added to the shared
 * mCompositeDisposable.
 */
package com.brivolix.yizhan.invitation;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class InvitationPresenter extends BasePresenter<InvitationContract.View> implements InvitationContract.Presenter {

    public InvitationPresenter(InvitationContract.View view, BaseSchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void getUserScoreList() {
        Disposable disposable = NetWorkManager.getRequest().getUserScoreList()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(invitationBean -> {
                    // A null view means there is no screen left to update, so the result is
                    // dropped.
                    if (mView == null) {
                        return;
                    }
                    if (invitationBean != null) {
                        mView.callBackUserScoreList(invitationBean);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        mView.UserScoreListError(msg);
                    }

                    @Override
                    public void error(String msg) {
                        mView.UserScoreListError(msg);
                    }
                });
        // Adding the subscription to the composite lets the presenter dispose of it together with
        // its other requests.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void addUserScore(String code) {
        // The redemption code is the only entry in the map, under the key code.
        Map<String,String> map=new HashMap<>();
        map.put("code",code);
        Disposable disposable = NetWorkManager.getRequest().addUserScore(map)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                    if (mView == null) {
                        return;
                    }
                    if (data != null) {
                        // Any non-null result counts as success, and a fixed message is shown in
                        // place of server text.
                        mView.addUserScoreSuccess("兑换成功!");
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        // An empty success is still reported through addUserScoreSuccess with the
                        // message it carries; only error goes to addUserScoreError.
                        mView.addUserScoreSuccess(msg);
                    }

                    @Override
                    public void error(String msg) {
                        mView.addUserScoreError(msg);
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
