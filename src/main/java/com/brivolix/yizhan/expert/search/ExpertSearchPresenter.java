/*
 * Serves the expert search screen: each request builds a network call, passes it through the
 * shared result and scheduler transformers, and delivers the outcome to the view. A success with
 * data goes to the matching view callback, an empty success becomes an empty list, and failures
 * are passed on as error text. Each subscription is added to the inherited composite disposable.
 */
package com.brivolix.yizhan.expert.search;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.expert.bean.ExpertSortType;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName ExpertSearchPresenter
 */
public class ExpertSearchPresenter extends BasePresenter<ExpertSearchContract.View> implements ExpertSearchContract.Presenter {

    public ExpertSearchPresenter(ExpertSearchContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestExpertsByKeyword(String keyword, ExpertSortType type) {
        Map<String, String> params = new HashMap<>();
        // String.valueOf turns a null keyword into the text "null". The sort is sent as its enum
        // ordinal, so the second constant goes as "1".
        params.put("userName", String.valueOf(keyword));
        params.put("sortType", String.valueOf(type.ordinal()));
        Disposable disposable = NetWorkManager.getRequest().requestExpertListByKeyword(params)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(list -> {
                    // Skips delivery when the view is gone or the data is null.
                    if (mView != null && list != null) {
                        mView.onExpertData(list);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {
                        // An empty success is shown as an empty result list, so the view switches
                        // to results with its empty view.
                        mView.onExpertData(new ArrayList<>());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestExpertsHotWord() {
        Disposable disposable = NetWorkManager.getRequest().requestExpertHotWord()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(list -> {
                    if (mView != null && list != null) {
                        mView.onHotWordResult(list);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {
                        // An empty hot-word reply becomes an empty list, which the view handles by
                        // hiding the hot panel.
                        mView.onHotWordResult(new ArrayList<>());
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
