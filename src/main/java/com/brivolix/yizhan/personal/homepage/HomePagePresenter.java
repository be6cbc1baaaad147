/*
 * Fetches a user's details and posts by id and reports them to the view. Each request passes
 * through ResponseTransformer.handleResult and the scheduler provider, then calls back on the view
 * only while mView is non-null, and its Disposable goes into mCompositeDisposable. The two
 * requests are independent, so either callback can arrive first.
 */
package com.brivolix.yizhan.personal.homepage;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Loads a user's details and posts by user id.
 */
public class HomePagePresenter extends BasePresenter<HomePageContract.View> implements HomePageContract.Presenter {

    public HomePagePresenter(HomePageContract.View view, BaseSchedulerProvider provider) {
        super(view, provider);
    }

    @Override
    public void requestUserInfo(Long userId) {
        Disposable disposable = NetWorkManager.getRequest().getUserDetailById(userId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(userInfo -> {
                    // A null user is dropped, so the header keeps whatever it showed before.
                    if (mView != null && userInfo != null) {
                        mView.onUserInfo(userInfo);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    // An empty reply for user details is ignored: no header update and no error
                    // message.
                    @Override
                    public void emptySuccess(String msg) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestUserPost(Long userId) {
        Disposable disposable = NetWorkManager.getRequest().requestUserPost(userId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(posts -> {
                    if (mView != null) {
                        mView.onUserPostSuccess(posts);
                    }
                }, new OnError() {
                    // An empty reply is shown as an empty list, which brings up the empty view.
                    @Override
                    public void emptySuccess(String msg) {
                        if (mView != null) {
                            mView.onUserPostSuccess(new ArrayList<>());
                        }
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
