/*
 * Carries out the post detail requests for PostInfoContract.View. Every method follows one chain:
 * a NetWorkManager call, then ResponseTransformer.handleResult, then
 * schedulerProvider.applySchedulers, then a subscribe. The success branch ignores a missing view
 * or a null payload and otherwise calls the matching View method. Failures go to OnError.error,
 * and emptySuccess handles a reply without data, differently for each request. Each Disposable is
 * added to mCompositeDisposable, held by the base class.
 */
package com.brivolix.yizhan.post.info;

import com.brivolix.yizhan.ai.bean.CommentBean;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class PostInfoPresenter  extends BasePresenter<PostInfoContract.View> implements PostInfoContract.Presenter {


    public PostInfoPresenter(PostInfoContract.View view, BaseSchedulerProvider provider) {
        // The base class keeps the view and the scheduler provider used by every request below.
        super(view, provider);
    }

    @Override
    public void requestPostInfo(Long postId) {
        Disposable disposable = NetWorkManager.getRequest().requestPostInfo(postId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(item -> {
                    if (mView == null) return;
                    if (item == null) return;

                    mView.onPostInfo(item);
                }, new OnError() {
                    @Override
                    public void error(String error) {

                        if (mView != null) {
                            mView.onPostInfoError(error);
                        }
                    }
                    @Override
                    public void emptySuccess(String error) {

                        mView.onPostInfoError(error);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestComments(Long postId) {
        Disposable disposable = NetWorkManager.getRequest().getCommentList(postId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(items -> {
                    if (mView == null) return;
                    if (items == null) return;
                    mView.onComments(items);
                }, new OnError() {
                    @Override
                    public void error(String error) {

                        if (mView != null) {
                            mView.onError(error);
                        }
                    }

                    @Override
                    public void emptySuccess(String error) {

                        mView.onComments(new ArrayList<>());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestFav(Long id) {
        Disposable disposable = NetWorkManager.getRequest().requestFavPost(id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(item -> {
                    if (mView == null) return;
                    if (item == null) return;
                    // item is the new favourite state; the view maps 0 to the plain icon and other
                    // values to the lit one.
                    mView.onFavSuccess(item);
                }, new OnError() {
                    @Override
                    public void error(String error) {

                        if (mView != null) {
                            mView.onError(error);
                        }
                    }

                    @Override
                    public void emptySuccess(String error) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestLike(Long id) {
        Disposable disposable = NetWorkManager.getRequest().requestLikePost(id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(item -> {
                    if (mView == null) return;
                    if (item == null) return;
                    // item is the new like state, and 1 lights the icon.
                    mView.onLikeSuccess(item);
                }, new OnError() {
                    @Override
                    public void error(String error) {

                        if (mView != null) {
                            mView.onError(error);
                        }
                    }

                    @Override
                    public void emptySuccess(String error) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestSendComment(CommentBean bean) {
        Disposable disposable = NetWorkManager.getRequest().requestPostComment(bean)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(item -> {
                    if (mView == null) return;
                    if (item == null) return;
                    mView.onCommentSuccess();
                }, new OnError() {
                    @Override
                    public void emptySuccess(String s) {

                        mView.onCommentSuccess();
                    }

                    @Override
                    public void error(String error) {

                        if (mView != null) {
                            mView.onError(error);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestSendCommentLike(Long commentId) {
        Disposable disposable = NetWorkManager.getRequest().requestCommentLike(commentId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(item -> {
                    if (mView == null) return;
                    if (item == null) return;
                    // commentId comes from the method argument, not from the response, so the view
                    // can find which comment to update; item becomes its new isLike value.
                    mView.onCommentLikeSuccess(commentId, item);
                }, new OnError() {
                    @Override
                    public void error(String error) {

                        if (mView != null) {
                            mView.onError(error);
                        }
                    }

                    @Override
                    public void emptySuccess(String error) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
