/*
 * Loads data for the question screen over the network and hands it to the view. Both requests
 * follow the same path: a call on NetWorkManager's request object, the shared result transformer,
 * the scheduler provider's threading, then a subscription whose Disposable is kept in
 * mCompositeDisposable. The success branch forwards the list only while mView is set, and an
 * OnError callback covers failures and empty successes.
 */
package com.brivolix.yizhan.question;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.home.data.bean.QuestionClassify;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class QuestionPresenter extends BasePresenter<QuestionContract.View> implements QuestionContract.Presenter {

    public QuestionPresenter(QuestionContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestTabsData() {
        Disposable d = NetWorkManager.getRequest().requestQuestionClassify()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        (Consumer<List<QuestionClassify>>) questionClassify -> {
                            // The view may be cleared before the response arrives, so the result
                            // is then dropped instead of delivered.
                            if (mView != null) {
                                mView.setTabsData(questionClassify);
                            }
                        },
                        new OnError() {
                            @Override
                            public void error(String message) {
                                if (mView != null) {
                                    mView.onError(message);
                                }
                            }

                            @Override
                            public void emptySuccess(String error) {
                                // An empty tabs result reaches the view as null, not as an empty
                                // list.
                                mView.setTabsData(null);
                            }
                        }
                );

        mCompositeDisposable.add(d);
    }

    @Override
    public void requestQuestions(Long classifyId, SmartRefreshLayout smartRefreshLayout, int page, int pageSize) {
        // String.valueOf turns the Long id into the request parameter, so a null classifyId is
        // sent as the text null instead of throwing.
        Disposable d = NetWorkManager.getRequest().requestQuestionsByClassifyId(String.valueOf(classifyId), page, pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        (Consumer<List<Question>>) question -> {
                            if (mView != null) {
                                mView.setQuestionData(question, smartRefreshLayout);
                            }
                        },
                        new OnError() {
                            @Override
                            public void error(String message) {
                                ToastUtils.showShort(message);
                                // Both finish calls run because one handler serves pull-to-refresh
                                // and load-more, and the indicator would otherwise keep spinning;
                                // they run even when mView is null.
                                smartRefreshLayout.finishRefresh();
                                smartRefreshLayout.finishLoadMore();

                                if (mView != null) {
                                    mView.onError(message);
                                }
                            }

                            @Override
                            public void emptySuccess(String error) {
                                // Here an empty list is passed instead of null, so setQuestionData
                                // gets a non-null list on this branch, unlike the tabs request.
                                mView.setQuestionData(new ArrayList<>(), smartRefreshLayout);
                            }
                        }
                );

        mCompositeDisposable.add(d);
    }
}
