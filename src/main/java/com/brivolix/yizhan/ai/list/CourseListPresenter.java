/*
 * Fetches course data for the course list view. Each request takes a network call, unwraps it with
 * ResponseTransformer.handleResult and applies the scheduler provider's threading. It then routes
 * success, empty success and error to the view. Every subscription is added to the shared
 * composite disposable.
 */
package com.brivolix.yizhan.ai.list;

import com.brivolix.yizhan.ai.bean.CourseResponse;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class CourseListPresenter extends BasePresenter<CourseListContract.View>
        implements CourseListContract.Presenter {

    public CourseListPresenter(CourseListContract.View baseView, SchedulerProvider schedulerProvider) {
        super(baseView, schedulerProvider);
    }


    @Override
    public void requestCourseByClassify(Long classifyId) {
        // The callbacks capture classifyId, so the view caches the response under the id that was
        // asked for, even if the selection changed before it arrived.
        Disposable disposable = NetWorkManager.getRequest().selectCourseByClassifyId(classifyId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(result -> {
                    // Results reach the view only while mView is set and the result is non-null.
                    if (mView != null && result != null) {
                        mView.onCoursesByClassify(result, classifyId);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String s) {
                        // An empty success hands the view a fresh CourseResponse, so the classify
                        // gets cached and is not requested again when its tab is reselected.
                        mView.onCoursesByClassify(new CourseResponse(), classifyId);
                    }

                    @Override
                    public void error(String s) {
                        if (mView != null) {
                            mView.onError(s);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestCourseClassifies() {
        Disposable disposable = NetWorkManager.getRequest().requestCourseClassify()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(result -> {
                    if (mView != null && result != null) {
                        mView.setCourseClassifies(result);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String s) {
                        if (mView != null) {
                            // An empty success still passes a mutable list, so the view can
                            // prepend its -1 entry and request the starting classify.
                            mView.setCourseClassifies(new ArrayList<>());
                        }
                    }

                    @Override
                    public void error(String s) {
                        if (mView != null) {
                            mView.onError(s);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
