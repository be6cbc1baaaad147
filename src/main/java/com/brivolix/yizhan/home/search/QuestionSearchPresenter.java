/*
 * Loads question search results and hot search words from the network and hands them to the bound
 * view. Each request passes through ResponseTransformer.handleResult, which unwraps the response
 * and turns failures into ApiExceptions. It then goes through the scheduler provider's
 * applySchedulers and is subscribed with a success lambda and an OnError. OnError splits failures
 * into an empty-success path and an error path. Each subscription's Disposable is kept in the
 * inherited mCompositeDisposable. Every view callback first checks that mView is not null.
 */
package com.brivolix.yizhan.home.search;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.home.search.data.bean.SearchResultBean;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class QuestionSearchPresenter extends BasePresenter<QuestionSearchContract.View> implements QuestionSearchContract.Presenter {
    public QuestionSearchPresenter(QuestionSearchContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestSearchResult(String keyword) {
        // The keyword is sent exactly as given. A 200 response with null data reaches emptySuccess
        // rather than the success lambda.
        Disposable disposable = NetWorkManager.getRequest().requestQuestionSearch(keyword)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        (SearchResultBean bean) -> {
                            if (mView != null && bean != null) {
                                // Only the bean itself is null-checked; its two lists are passed
                                // on as they are, videos first, then articles.
                                mView.setResults(bean.getVideos(), bean.getArticles());
                            }
                        },
                        new OnError() {
                            @Override
                            public void emptySuccess(String msg) {
                                if (mView != null) {
                                    // Fresh empty lists are sent so the view's earlier results are
                                    // replaced rather than left on screen.
                                    mView.setResults(new ArrayList<>(), new ArrayList<>());
                                }
                            }

                            @Override
                            public void error(String errorMsg) {
                                if (mView != null) {
                                    mView.onError(errorMsg);
                                }
                            }
                        }
                );
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestHotSearch() {
        // Uses the same pipeline as the search request; the payload is a plain list of hot words.
        Disposable disposable = NetWorkManager.getRequest().requestQuestionHotWord()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe((List<String> list) -> {
                            if (mView != null && list != null) {
                                mView.onHotSearchResult(list);
                            }
                        },
                        new OnError() {
                            @Override
                            public void emptySuccess(String msg) {
                                //empty success
                                if (mView != null) {
                                    // An empty-data response yields an empty hot word list, not an
                                    // error.
                                    mView.onHotSearchResult(new ArrayList<>());
                                }
                            }

                            @Override
                            public void error(String errorMsg) {
                                //error msg
                                if (mView != null) {
                                    mView.onError(errorMsg);
                                }
                            }
                        });
        mCompositeDisposable.add(disposable);
    }
}
