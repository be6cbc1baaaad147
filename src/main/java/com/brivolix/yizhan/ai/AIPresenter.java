/*
 * Loads the AI screen's course categories, its banner, and the course list for one category from
 * the network, then hands each result to the attached view. Every request takes the same path: the
 * network call, ResponseTransformer.handleResult(), the scheduler provider's thread switch, then a
 * success consumer and an OnError handler. OnError separates empty successes from errors. Each
 * subscription is added to the inherited mCompositeDisposable. Every callback checks mView for
 * null before touching it, so a result that arrives with no view attached is dropped.
 */
package com.brivolix.yizhan.ai;

import com.brivolix.yizhan.ai.bean.CourseClassify;
import com.brivolix.yizhan.ai.bean.CourseResponse;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AIPresenter extends BasePresenter<AIContract.View> implements AIContract.Presenter {
    public AIPresenter(AIContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }


    @Override
    public void requestCourseClassifies() {
        // An empty success still hands the view an empty list, while a null list on the success
        // path is ignored and the view gets nothing.
        Disposable disposable = NetWorkManager.getRequest().requestCourseClassify()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<CourseClassify>>() {
                    @Override
                    public void accept(List<CourseClassify> courseClassifies) throws Exception {
                        if (mView != null && courseClassifies != null) {
                            mView.setCourseClassifies(courseClassifies);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        if (mView != null) {
                            mView.setCourseClassifies(new ArrayList<>());
                        }
                    }

                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }
                });
        // Adding the subscription to the shared composite ties its lifetime to that container
        // rather than to this method; start() and destroy() here do nothing themselves.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestCourseBanner() {
        // Unlike the category request, an empty banner response leaves the view untouched; only
        // errors reach the view.
        Disposable disposable = NetWorkManager.getRequest().requestAIBanner()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(baseBanners -> {
                    if (mView != null && baseBanners != null) {
                        mView.onBannerSuccess(baseBanners);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {

                    }

                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * position is passed back unchanged with the result, so the view receives the list together
     * with the index it asked for. An empty success sends null as the list for that position.
     */
    @Override
    public void requestCourse(final int position, Long courseClassifyId) {
        Disposable disposable = NetWorkManager.getRequest().selectCourseByClassifyId(courseClassifyId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<CourseResponse>() {
                    @Override
                    public void accept(CourseResponse courseResponse) throws Exception {
                        if (mView != null && courseResponse != null) {
                            mView.setCourseList(position, courseResponse);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        if (mView != null) {
                            mView.setCourseList(position, null);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
