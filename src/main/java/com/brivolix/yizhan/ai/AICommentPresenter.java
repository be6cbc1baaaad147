/*
 * Loads comments from the network for the comment view. requestComment builds a request for a
 * fixed id, unwraps the server response, applies the shared thread scheduling, and routes the
 * outcome to the view. A non-null list goes to setCommentList, an empty success replaces the list
 * with an empty one, and a failure goes to onError. The subscription is collected in
 * mCompositeDisposable, which is held by the base presenter.
 */
package com.brivolix.yizhan.ai;

import com.brivolix.yizhan.ai.bean.CommentBean;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AICommentPresenter extends BasePresenter<AICommentContract.View> implements AICommentContract.Presenter {

    public AICommentPresenter(AICommentContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void start() {

    }

    @Override
    public void requestComment() {
        Disposable disposable = NetWorkManager.getRequest()
                .getCommentList(11L)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<CommentBean>>() {
                    @Override
                    public void accept(List<CommentBean> commentBeans) throws Exception {
                        // mView is checked on every callback because the result arrives later and
                        // the view may be gone by then. A null list is dropped without touching
                        // the view.
                        if (mView != null && commentBeans != null) {
                            mView.setCommentList(commentBeans);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String message) {
                        if (mView != null) {
                            // An empty result clears the view with an empty list instead of
                            // leaving earlier items on screen.
                            mView.setCommentList(new ArrayList<>());
                        }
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
    public void destroy() {

    }
}
