/*
 * Runs the tag-selection step's network calls and reports results to its view. Each request uses
 * the same chain: result unwrapping, the provider's schedulers, then a subscription whose
 * disposable joins the shared composite. Failures go to the view as messages, and replies the
 * error handler classes as empty success are handled request by request. User details and an
 * accepted nickname are also written to shared preferences.
 */
package com.brivolix.yizhan.register.tag;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectTagPresenter extends BasePresenter<SelectTagContract.View> implements SelectTagContract.Presenter {

    public SelectTagPresenter(SelectTagContract.View view, BaseSchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestTags() {
        Disposable disposable = NetWorkManager.getRequest().requestRegTags()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(list -> {
                    // Delivers only when a view is attached and the list is non-null.
                    if (mView != null && list != null)
                        mView.onTagSuccess(list);
                }, new OnError() {
                    @Override
                    public void error(String message) {
                        if (mView!=null){
                            mView.onError(message);
                        }
                    }

                    // An empty reply for the tag list is ignored, so the grid stays as it is.
                    @Override
                    public void emptySuccess(String rawData) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestPutUserTags(List<Long> tagIds) {
        // The request takes an array, so the ids are copied into a Long array of the same size.
        Long[] ids = tagIds.toArray(new Long[0]);
        Disposable disposable = NetWorkManager.getRequest().requestPutUserTag(ids)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(map -> mView.onPutTagSuccess(), new OnError() {
                    @Override
                    public void error(String message) {
                        if (mView != null) {
                            mView.onError(message);
                        }
                    }

                    @Override
                    public void emptySuccess(String rawData) {
                        mView.onPutTagSuccess();

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestPutUserSex(String sexName) {
        // Success needs no view update; only failures reach the view, through onError.
        Disposable disposable = NetWorkManager.getRequest().requestPutUserSex(sexName)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(map -> {
                }, new OnError() {
                    @Override
                    public void error(String message) {
                        if (mView != null) {
                            mView.onError(message);
                        }
                    }

                    @Override
                    public void emptySuccess(String rawData) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void updateUserName(final String userName) {
        Map<String, String> param = new HashMap<>();
        // The new name is sent as a single-entry map under the key "userName".
        param.put("userName", userName);
        Disposable disposable = NetWorkManager.getRequest().editNickName(param)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(map -> {
                    // The cached nickname is replaced only after the server accepts the new one.
                    if (mView != null && map != null) {
                        mView.updateNameSuccess();
                        SPUtils.getInstance().put("KEY_NICK_NAME", userName);
                    }
                }, new OnError() {
                    // An empty reply is treated like a reply with a body, so the flow continues to
                    // saving sex and tags.
                    @Override
                    public void emptySuccess(String rawData) {
                        if (mView != null) {
                            mView.updateNameSuccess();
                            SPUtils.getInstance().put("KEY_NICK_NAME", userName);
                        }
                    }

                    @Override
                    public void error(String message) {
                        mView.onError(message);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void getUserInfo() {
        Disposable disposable = NetWorkManager.getRequest().getUserDetail()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(userInfo -> {
                    if (mView != null && userInfo != null) {
                        // Fetching details also marks the session as logged in and caches the id,
                        // avatar, nickname and mobile number.
                        SPUtils.getInstance().put("IS_LOGIN", true);
                        long userId = userInfo.getUserId();
                        SPUtils.getInstance().put("KEY_USER_ID", userId);
                        SPUtils.getInstance().put("KEY_COVER_URL", userInfo.getAvatar());
                        SPUtils.getInstance().put("KEY_NICK_NAME", userInfo.getUserName());
                        // The mobile number is stored under both KEY_USER_NAME and KEY_PHONE.
                        SPUtils.getInstance().put("KEY_USER_NAME", userInfo.getMobile());
                        SPUtils.getInstance().put("KEY_PHONE", userInfo.getMobile());
                        // The view uses this name as its baseline for deciding whether enter must
                        // save the nickname.
                        mView.onGetNameSuccess(userInfo.getUserName());
                    }
                }, new OnError() {
                    @Override
                    public void error(String message) {
                        if (mView != null) {
                            mView.onError(message);
                        }
                    }

                    // An empty reply leaves the nickname field and its baseline untouched.
                    @Override
                    public void emptySuccess(String rawData) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
