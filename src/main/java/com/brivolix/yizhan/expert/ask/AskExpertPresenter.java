/*
 * Runs the question box's two network calls on the shared request service. Each one builds an
 * observable, unwraps the response with ResponseTransformer.handleResult, applies the schedulers
 * from the given SchedulerProvider and subscribes. Results go to the view only while both the view
 * and the result are non-null, errors go to onError, and an empty success is ignored. Each
 * subscription is kept in mCompositeDisposable.
 */
package com.brivolix.yizhan.expert.ask;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.expert.bean.AskDetail;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.CommonUtils;

import io.reactivex.disposables.Disposable;

public class AskExpertPresenter extends BasePresenter<AskExpertContract.View> implements AskExpertContract.Presenter {

    public AskExpertPresenter(AskExpertContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestAsk(AskDetail askDetail) throws IllegalAccessException {
        // AskDetail is flattened to a string map by CommonUtils.objectToStringMap, whose
        // IllegalAccessException propagates to the caller before any request is built.
        Disposable disposable = NetWorkManager.getRequest()
                .requestAddQuestion(CommonUtils.objectToStringMap(askDetail))
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(result -> {
                            // A null result or a missing view drops the returned question id
                            // without notice.
                            if (mView != null && result != null) {
                                mView.onAskSuccess(result);
                            }
                        }
                        , new OnError() {
                            @Override
                            public void error(String msg) {
                                if (mView != null) {
                                    mView.onError(msg);
                                }
                            }

                            // An empty successful response reaches neither callback of the view.
                            @Override
                            public void emptySuccess(String msg) {

                            }
                        });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestExpertInfo(Long expertId) {
        // Uses the same pipeline as requestAsk, keyed by expert id, and the resulting Expert goes
        // to onExpertInfo.
        Disposable disposable = NetWorkManager.getRequest()
                .requestExpertInfo(expertId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(result -> {
                            if (mView != null && result != null) {
                                mView.onExpertInfo(result);
                            }
                        }
                        , new OnError() {
                            @Override
                            public void error(String msg) {
                                if (mView != null) {
                                    mView.onError(msg);
                                }
                            }

                            @Override
                            public void emptySuccess(String msg) {

                            }
                        });
        mCompositeDisposable.add(disposable);
    }
}
