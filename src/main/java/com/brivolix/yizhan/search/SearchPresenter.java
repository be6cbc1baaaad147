/*
 * Runs the two search requests for a SearchContract.View. Each one builds an RxJava chain on
 * NetWorkManager's request interface, unwraps the response through
 * ResponseTransformer.handleResult, applies the provider's schedulers and passes the outcome to
 * the view. An OnError handler splits failures into an error message and an empty success. Each
 * subscription is added to mCompositeDisposable.
 */
package com.brivolix.yizhan.search;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    public SearchPresenter(SearchContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void getSearchResult(String keyWord) {
        Map<String, String> queryMap = new HashMap<>();
        // The keyword travels as the single query parameter "q".
        queryMap.put("q", keyWord);
        Disposable disposable = NetWorkManager.getRequest()
                .search(queryMap)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(searchBean -> {
                    // A missing view or a null bean is ignored.
                    if(mView != null && searchBean != null) {
                        mView.setResults(searchBean);
                    }
                }, new OnError() {
                    @Override
                    public void error(String message) {
                        if(mView != null) {
                            mView.onError(message);
                        }
                    }

                    @Override
                    public void emptySuccess(String message) {
                        // An empty success is passed on as a null result, which the view treats as
                        // nothing to fill and only switches layouts.
                        mView.setResults(null);
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestHotSearch() {
        Disposable disposable = NetWorkManager.getRequest()
                .requestQuestionHotWord()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(list-> {
                    if(mView != null && list != null) {
                        mView.onHotSearchResult(list);
                    }
                }, new OnError() {
                    @Override
                    public void error(String message) {
                        if(mView != null) {
                            mView.onError(message);
                        }
                    }

                    @Override
                    public void emptySuccess(String message) {
                        if(mView != null) {
                            // An empty success becomes an empty list, which the view handles by
                            // hiding the hot-search block.
                            mView.onHotSearchResult(new ArrayList<>());
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

}
