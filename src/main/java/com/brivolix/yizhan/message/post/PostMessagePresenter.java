/*
 * Runs the two comment-message requests for PostMessageFragment, each through the shared result
 * handler and scheduler setup. Each subscription is kept in mCompositeDisposable so the two can be
 * disposed together. requestCommentMsg hands the list or an error message to the view, and
 * requestAllCommentReady is sent by the fragment after a successful list load.
 */
package com.brivolix.yizhan.message.post;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class PostMessagePresenter extends BasePresenter<PostMessageContract.View> implements PostMessageContract.Presenter {

    public PostMessagePresenter(PostMessageContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestCommentMsg() {
        Disposable subscribe = NetWorkManager.getRequest().requestCommentMsg()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(commentMessages -> {
                    // Skips the callback when no view is attached or the server returned a null
                    // list.
                    if (mView != null && commentMessages != null) {
                        mView.onPostMessage(commentMessages);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        // Errors reach the view only while it is attached, and empty-success
                        // replies produce no callback.
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String emptyMsg) {

                    }
                });
        mCompositeDisposable.add(subscribe);
    }

    @Override
    public void requestAllCommentReady() {
        // Neither a reply nor an error from this request is passed on to the view.
        Disposable subscribe = NetWorkManager.getRequest().requestAllCommentReady()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(integerObjectMap -> {
                    if (mView != null) {
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                        }
                    }

                    @Override
                    public void emptySuccess(String emptyMsg) {

                    }
                });
        mCompositeDisposable.add(subscribe);
    }
}
