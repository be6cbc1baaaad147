/*
 * Runs the four network calls behind the journal screen and reports their results to its view.
 * Each call follows the same path: an API call from NetWorkManager, then
 * ResponseTransformer.handleResult to unwrap the response, then applySchedulers for threading, and
 * finally a subscriber that checks mView before every callback. Errors always go to onError, while
 * an empty success means something different for each call. Every Disposable is added to
 * mCompositeDisposable, so pending calls can be cleared together.
 */
package com.brivolix.yizhan.ai.journal;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 期刊相关业务逻辑
 */
public class JournalInfoPresenter extends BasePresenter<JournalInfoContract.View> implements JournalInfoContract.Presenter {
    public JournalInfoPresenter(JournalInfoContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    /**
     * 获取课程下的所有数据期刊
     *
     * @param classId
     */
    @Override
    public void requestJournals(Long classId) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestJournals(classId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(journals -> {
                    // A null list is dropped without a callback, leaving the previous rows on
                    // screen.
                    if (mView != null && journals != null) {
                        mView.onJournalsSuccess(journals);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String message) {
                        // An empty success counts as no journals, so the list empties and the
                        // count reads "0期".
                        if (mView != null) {
                            mView.onJournalsSuccess(new ArrayList<>());
                        }
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /***
     * 购买课程
     * @return void
     */
    @Override
    public void requestBuyCourse(Long courseId, Long addressId) {
        Map<String, String> paramMap = new HashMap<>();
        // Ids are sent as strings. For example, course 42 with address 7 sends courseId "42" and
        // addressId "7", and a null address leaves that key out.
        paramMap.put("courseId", String.valueOf(courseId));
        if (addressId != null) {
            paramMap.put("addressId", String.valueOf(addressId));
        }
        Disposable disposable = NetWorkManager.getRequest()
                .requestCourseOrder(paramMap)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(payBean -> {
                    // The pay bean goes straight to the view, which starts the WeChat payment.
                    if (mView != null && payBean != null) {
                        mView.onBuySuccess(payBean);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    // An empty success produces no callback, so nothing changes on screen and no
                    // payment starts.
                    @Override
                    public void emptySuccess(String message) {
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestBuyJournal(Long journalId) {
        Map<String, String> paramMap = new HashMap<>();
        // Same order flow as requestBuyCourse, but the order is keyed only by the journal id.
        paramMap.put("journalId", String.valueOf(journalId));
        Disposable disposable = NetWorkManager.getRequest()
                .requestJournalOrder(paramMap)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(payBean -> {
                    if (mView != null && payBean != null) {
                        mView.onBuySuccess(payBean);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String message) {
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestCourseInfo(Long courseId) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestCourseInfo(courseId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(course -> {
                    if (mView != null && course != null) {
                        mView.onCourseInfoSuccess(course);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String message) {
                        // Passing null makes the fragment clear mCourse, which blocks buying and
                        // sharing until a later load succeeds.
                        if (mView != null) {
                            mView.onCourseInfoSuccess(null);
                        }
                    }
                });

        mCompositeDisposable.add(disposable);
    }
}
