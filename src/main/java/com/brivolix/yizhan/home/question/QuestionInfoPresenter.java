/*
 * Wraps each question-detail server call for the question screen in an RxJava chain and forwards
 * the outcome to the attached view. Every method takes its request from
 * NetWorkManager.getRequest() and passes it through ResponseTransformer.handleResult() and then
 * the scheduler provider's applySchedulers(). It then subscribes with a success lambda and an
 * OnError that has separate emptySuccess and error branches. Callbacks check mView before use, and
 * each Disposable is collected in mCompositeDisposable from BasePresenter. The methods share no
 * other state and can be called in any order.
 */
package com.brivolix.yizhan.home.question;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.home.data.bean.QuestionComment;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class QuestionInfoPresenter extends BasePresenter<QuestionInfoContract.View>
        implements QuestionInfoContract.Presenter {

    public QuestionInfoPresenter(QuestionInfoContract.View rootView, BaseSchedulerProvider schedulerProvider) {
        super(rootView, schedulerProvider);
    }

    @Override
    public void requestQuestionInfo(Long questionId) {
        // The info request carries a query map alongside the id; it holds a single entry, the flag
        // isBBC set to true.
        Map<String, Boolean> m = new HashMap<>();
        m.put("isBBC",true);
        // handleResult is composed before applySchedulers, and both come ahead of subscribe, so
        // the callbacks below receive what handleResult emits on the schedulers the provider
        // supplies.
        Disposable disposable = NetWorkManager.getRequest()
                .requestQuestionInfo(questionId,m)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(question -> {
                    // A null result or a detached view (mView null) makes the callback do nothing,
                    // so the view never receives null.
                    if (mView != null && question != null)
                        mView.onQuestionInfo(question);
                }, new OnError() {
                    @Override
                    public void emptySuccess(String value) {
                        // Only for the info request is the emptySuccess branch reported as a
                        // failure, through the same onInfoError the error branch uses.
                        if (mView != null)
                            mView.onInfoError(value);
                    }

                    @Override
                    public void error(String error) {
                        if (mView != null)
                            mView.onInfoError(error);
                    }
                });
        // Keeping the Disposable in mCompositeDisposable ties this subscription's lifetime to
        // whatever disposes that container in the base presenter.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestComments(Long questionId) {
        // Comments, favourite, like and comment-like requests share one error path: messages go to
        // the general onError, not onInfoError.
        Disposable disposable = NetWorkManager.getRequest()
                .getQuestionCommentList(questionId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(comments -> {
                    if (mView != null && comments != null)
                        mView.onComments(comments);
                }, new OnError() {
                    // An emptySuccess here is ignored, so the comment list on screen stays as it
                    // was.
                    @Override
                    public void emptySuccess(String error) {

                    }

                    @Override
                    public void error(String error) {
                        if (mView != null)
                            mView.onError(error);
                    }
                });
        mCompositeDisposable.add(disposable);
    }


    @Override
    public void requestFav(Long questionId) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestFavQuestion(questionId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(integer -> {
                    // The Integer emitted by the favourite request is handed to onFavSuccess
                    // unchanged.
                    if (mView != null && integer != null)
                        mView.onFavSuccess(integer);
                }, new OnError() {
                    @Override
                    public void emptySuccess(String error) {

                    }

                    @Override
                    public void error(String error) {
                        if (mView != null)
                            mView.onError(error);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestLikeQuestion(Long questionId) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestLikeQuestion(questionId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(integer -> {
                    if (mView != null && integer != null)
                        mView.onLikeSuccess(integer);
                }, new OnError() {
                    @Override
                    public void emptySuccess(String error) {

                    }

                    @Override
                    public void error(String error) {
                        if (mView != null)
                            mView.onError(error);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestSendComment(QuestionComment comment) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestQuestionComment(comment)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(o -> {
                    // Sending a comment counts as success on both paths: a non-null result here
                    // and the emptySuccess branch below each call onCommentSuccess.
                    if (mView != null && o != null)
                        mView.onCommentSuccess();
                }, new OnError() {
                    @Override
                    public void emptySuccess(String error) {
                        if (mView != null)
                            mView.onCommentSuccess();
                    }

                    @Override
                    public void error(String error) {
                        if (mView != null)
                            mView.onError(error);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestSendCommentLike(Long commentId) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestQuestionCommentLike(commentId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(integer -> {
                    // commentId is captured from the method argument and passed back with the
                    // Integer result, so the view can tell which comment the like applies to.
                    if (mView != null && integer != null)
                        mView.onCommentLikeSuccess(commentId, integer);
                }, new OnError() {
                    @Override
                    public void emptySuccess(String error) {

                    }

                    @Override
                    public void error(String error) {
                        if (mView != null)
                            mView.onError(error);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

}
