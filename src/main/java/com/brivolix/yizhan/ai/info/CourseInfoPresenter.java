/*
 * Exposes a course detail screen's server requests: the course's video or audio, its info, buying
 * the course or a video, marking it as a favourite, and redeeming an exchange code. Each method
 * builds a call from NetWorkManager.getRequest(), runs it through
 * ResponseTransformer.handleResult() and the provider's schedulers, and hands the result to a
 * matching view callback. Failures go to the view's onError. The view, the scheduler provider and
 * the CompositeDisposable come from BasePresenter, and every subscription is added to that shared
 * container.
 */
package com.brivolix.yizhan.ai.info;

import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.wxapi.WxPayBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class CourseInfoPresenter extends BasePresenter<CourseInfoContract.View> implements CourseInfoContract.Presenter {

    /**
     * Passes the view and provider to BasePresenter, which supplies the mView, schedulerProvider
     * and mCompositeDisposable fields used by every request below.
     */
    public CourseInfoPresenter(CourseInfoContract.View view, SchedulerProvider provider) {
        super(view, provider);
    }

    @Override
    public void requestAudioInfo(Long id) {
        // Fetches the course's video data by id and passes it to onAudioInfo.
        Disposable disposable = NetWorkManager.getRequest()
                .requestCourseVideo(id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                    // The view may be gone by the time the response arrives, so every callback
                    // here checks mView before using it.
                    if (mView != null && data != null) {
                        mView.onAudioInfo(data);
                    }
                }, new OnError() {
                    @Override
                    public void error(String error) {
                        if (mView != null) {
                            mView.onError(error);
                        }
                    }

                    // An empty-success message is ignored here, so the view gets no callback at
                    // all in that case.
                    @Override
                    public void emptySuccess(String message) {
                    }
                });
        // Keeping the subscription in the shared CompositeDisposable lets it be disposed together
        // with the presenter's other requests.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestCourseInfo(Long id) {
        Disposable disposable= NetWorkManager.getRequest()
                .requestCourseInfo(id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Course>() {
                    @Override
                    public void accept(Course course) {
                        if (mView != null && course != null) {
                            mView.onCourseInfoSuccess(course);
                        }
                    }
                }, new OnError() {

                    // Unlike the audio request, an empty success is forwarded as a null course, so
                    // the view can show "no data" rather than nothing.
                    @Override
                    public void emptySuccess(String message) {
                        mView.onCourseInfoSuccess(null);
                    }

                    @Override
                    public void error(String error) {
                        if (mView != null) {
                            mView.onError(error);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestBuyGood(Long id,Long addressId) {
        // The order body always has courseId and only gets addressId when one is given; for
        // example id 12 with addressId null sends just {courseId="12"}.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("courseId", String.valueOf(id));
        if (addressId != null){
            stringStringMap.put("addressId",String.valueOf(addressId));
        }
        // The server's WxPayBean reply is handed to onBuySuccess, where the view can start
        // payment.
        Disposable disposable = NetWorkManager.getRequest()
                .requestCourseOrder(stringStringMap)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<WxPayBean>() {
                    @Override
                    public void accept(WxPayBean data) {
                        if (mView != null && data != null) {
                            mView.onBuySuccess(data);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String error) {
                        if (mView != null) {
                            mView.onError(error);
                        }
                    }

                    @Override
                    public void emptySuccess(String message) {
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestBuyVideo(Long id) {
        // Same flow as requestBuyGood, but the body carries only the video id under "videoId".
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("videoId", String.valueOf(id));
        Disposable disposable = NetWorkManager.getRequest()
                .requestVideoOrder(stringStringMap)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<WxPayBean>() {
                    @Override
                    public void accept(WxPayBean data) {
                        if (mView != null && data != null) {
                            mView.onBuySuccess(data);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String error) {
                        if (mView != null) {
                            mView.onError(error);
                        }
                    }

                    @Override
                    public void emptySuccess(String message) {
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestCourseFav(Long id) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestFavCourse(id)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Integer>() {
                    // The Integer is forwarded without a null check on the value itself, so the
                    // view must handle whatever the server returns.
                    @Override
                    public void accept(Integer data) {
                        if (mView != null) {
                            mView.onFavSuccess(data);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String error) {
                        if (mView != null) {
                            mView.onError(error);
                        }
                    }

                    @Override
                    public void emptySuccess(String message) {
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestExchange(Long id,String exchangeCode) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestExchangeCourse(id, exchangeCode)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map data) {
                        if (mView != null) {
                            mView.onExchangeSuccess();
                        }
                    }
                }, new OnError() {
                    // An empty success is treated the same as a normal one, so the view hears
                    // onExchangeSuccess either way.
                    @Override
                    public void emptySuccess(String message) {
                        mView.onExchangeSuccess();
                    }

                    @Override
                    public void error(String error) {
                        if (mView != null) {
                            mView.onError(error);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
