/*
 * Loads the course payment records for the course order screen. requestCourseOrder sends the
 * network request, unwraps the response with ResponseTransformer, switches threads through the
 * scheduler provider, and reports to the view. The subscription is added to the inherited
 * mCompositeDisposable.
 */
package com.brivolix.yizhan.my.course;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.my.bean.CoursePayLog;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CourseOrderPresenter extends BasePresenter<CourseOrderContract.View> implements CourseOrderContract.Presenter {

    public CourseOrderPresenter(CourseOrderContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestCourseOrder() {
        Disposable disposable = NetWorkManager.getRequest().requestCourseOrderList().compose(ResponseTransformer.<List<CoursePayLog>>handleResult())
                .compose(schedulerProvider.<List<CoursePayLog>>applySchedulers())
                .subscribe(new Consumer<List<CoursePayLog>>() {
                    @Override
                    public void accept(List<CoursePayLog> coursePayLogs) throws Exception {
                        if (mView != null) {
                            mView.onCourseOrderSuccess(coursePayLogs);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String message) {
                        // An empty-success outcome is passed on as an empty list, so the fragment
                        // clears its rows and the adapter falls back to its empty view.
                        mView.onCourseOrderSuccess(new ArrayList<CoursePayLog>());
                    }

                    @Override
                    public void error(String message) {
                        // Other failures pass only the message text to the view, which the
                        // fragment shows as a short toast.
                        if (mView != null) {
                            mView.onError(message);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
