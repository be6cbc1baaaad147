/*
 * Turns the favourites screen's requests into network calls. Each method builds an RxJava chain
 * from NetWorkManager's request interface and unwraps the server response with
 * ResponseTransformer.handleResult. It then applies the provider's schedulers and subscribes,
 * keeping the Disposable in the inherited mCompositeDisposable. Results and failures reach the
 * view only while mView is non-null. The cancel methods report the id they were given back to the
 * view, not anything read from the response.
 */
package com.brivolix.yizhan.my.fav;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class MyFavPresenter  extends BasePresenter<MyFavContract.View> implements MyFavContract.Presenter {


    public MyFavPresenter(MyFavContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }


    @Override
    public void requestMyFav() {
        // The chain is built anew on each call: request, handleResult to turn the response into
        // data or an error, then the provider's schedulers; subscribe starts it.
        Disposable disposable = NetWorkManager.getRequest()
                .requestMyFav()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                    // mView is checked when the result is delivered, because the view reference
                    // can be null by the time the response arrives.
                    if (mView != null){
                        mView.onMyFavSuccess(data);

                    }
                },new OnError() {
                    @Override
                    public void error(final String message) {
                        if (mView != null) {
                            mView.onError(message);
                        }
                    }

                    // An empty success on the list load leaves the view unchanged.
                    @Override
                    public void emptySuccess(String message) {

                    }
                });
        // Keeping the disposable in mCompositeDisposable lets this subscription be disposed along
        // with the presenter's others.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestCancelFavPost(final Long id) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestFavPost(id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                    if (mView != null){
                        // The id passed in, not the response, tells the view which post to drop.
                        mView.onCancelFavPostSuccess(id);

                    }
                },new OnError() {
                    // An empty success also counts as cancelled, so the post is removed the same
                    // way.
                    @Override
                    public void emptySuccess(String message) {
                        if (mView != null) {
                            mView.onCancelFavPostSuccess(id);
                        }
                    }

                    @Override
                    public void error(final String message) {
                        if (mView != null) {
                            mView.onError(message);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestCancelFavQuestion(final Long id) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestFavQuestion(id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                    if (mView != null){
                        mView.onCancelFavQuestionSuccess(id);

                    }
                },new OnError() {
                    // As for posts, an empty success still removes the question.
                    @Override
                    public void emptySuccess(String message) {
                        if (mView != null) {
                            mView.onCancelFavQuestionSuccess(id);
                        }
                    }

                    @Override
                    public void error(final String message) {
                        if (mView != null) {
                            mView.onError(message);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestCancelFavCourse(final Long id) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestFavCourse(id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                    if (mView != null){
                        mView.onCancelFavCourseSuccess(id);
                    }
                },new OnError() {
                    @Override
                    public void error(final String message) {
                        if (mView != null) {
                            mView.onError(message);
                        }
                    }

                    // For courses an empty success makes no view call, so the course leaves the
                    // list only through onNext or a later full reload.
                    @Override
                    public void emptySuccess(String message) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestCancelFavDialogue(final Long id) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestFavDialogue(id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                    if (mView != null){
                        // The view's dialogue callback drops the entry with this dialogue id.
                        mView.onCancelFavDialogue(id);
                    }
                },new OnError() {
                    @Override
                    public void error(final String message) {
                        if (mView != null) {
                            mView.onError(message);
                        }
                    }

                    // An empty success makes no view call here either.
                    @Override
                    public void emptySuccess(String message) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
