/*
 * Loads reading videos and a display template from the network layer and hands the results to the
 * reading view; it also sends a play-count increment. Each request method builds the same Rx
 * chain: a call on NetWorkManager.getRequest(), ResponseTransformer.handleResult() to unwrap the
 * response, schedulerProvider.applySchedulers() for threading, then a success Consumer and an
 * OnError handler with error and emptySuccess callbacks. mView, schedulerProvider and
 * mCompositeDisposable come from BasePresenter. Each subscription's Disposable is added to
 * mCompositeDisposable so the pending requests can be disposed together.
 */
package com.brivolix.yizhan.reading;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.reading.bean.DefaultTemplate;
import com.brivolix.yizhan.reading.bean.ReadingVideo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReadingPresenter extends BasePresenter<ReadingContract.View> implements ReadingContract.Presenter {


    /**
     * The view and scheduler provider are passed straight to BasePresenter, which holds them as
     * mView and schedulerProvider for every request below.
     */
    public ReadingPresenter(ReadingContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestRecommendReading() {
        // Asks for the recommended video; a non-null result goes to onReadingVideoInfoSuccess, the
        // same callback requestReadingById uses.
        Disposable disposable = NetWorkManager.getRequest()
                .requestRecommendReading()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<ReadingVideo>() {
                    @Override
                    public void accept(ReadingVideo readingVideo) throws Exception {
                        // mView is checked because the result arrives asynchronously, and a null
                        // payload is dropped without any view call.
                        if (mView != null && readingVideo != null) {
                            mView.onReadingVideoInfoSuccess(readingVideo);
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
                    public void emptySuccess(String error) {
                        // The emptySuccess case is reported through onVideoError with a fixed
                        // no-recommendation-today message, separate from the onError path used for
                        // failures.
                        mView.onVideoError("今日暂无推荐！");

                    }
                });
        // Registering the Disposable ties this request's lifetime to the presenter's composite.
        mCompositeDisposable.add(disposable);


    }

    @Override
    public void requestReadingById(Long videoId) {
        // Same chain as requestRecommendReading, but keyed by videoId; the success callback is the
        // same one.
        Disposable disposable = NetWorkManager.getRequest()
                .requestReadingById(videoId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<ReadingVideo>() {
                    @Override
                    public void accept(ReadingVideo readingVideo) throws Exception {
                        if (mView != null && readingVideo != null) {
                            mView.onReadingVideoInfoSuccess(readingVideo);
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
                    public void emptySuccess(String error) {
                        // An empty result here becomes a fixed failed-to-load-details message on
                        // onVideoError.
                        mView.onVideoError("获取视频详情失败！");

                    }
                });
        mCompositeDisposable.add(disposable);

    }

    @Override
    public void requestAllVideo() {
        // Fetches the full reading list, typed as List<ReadingVideo> after handleResult.
        Disposable disposable = NetWorkManager.getRequest()
                .requestReadingList()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<ReadingVideo>>() {
                    @Override
                    public void accept(List<ReadingVideo> readingVideos) throws Exception {
                        if (mView != null && readingVideos != null) {
                            mView.onAllVideoSuccess(readingVideos);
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
                    public void emptySuccess(String error) {
                        // The emptySuccess case is turned into a new empty list, so the view's
                        // list callback runs with zero items rather than through an error.
                        mView.onAllVideoSuccess(new ArrayList<>());


                    }
                });
        mCompositeDisposable.add(disposable);

    }

    @Override
    public void requestAddPlayCount(Long videoId) {
        // Sends a play-count increment for videoId; the Map result and both failure callbacks are
        // ignored, so the view is never told the outcome.
        Disposable disposable = NetWorkManager.getRequest()
                .requestAddReadingPlay(videoId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map o) throws Exception {


                    }
                }, new OnError() {
                    @Override
                    public void error(String error) {


                    }

                    @Override
                    public void emptySuccess(String error) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestTemplate() {
        // Fetches the DefaultTemplate; only a non-null success reaches the view, and errors or
        // empty results cause no view call.
        Disposable disposable = NetWorkManager.getRequest()
                .requestTemplate()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers()).subscribe(new Consumer<DefaultTemplate>() {
                    @Override
                    public void accept(DefaultTemplate defaultTemplate) throws Exception {
                        if (mView!=null&&defaultTemplate!=null){
                            mView.onTemplateSuccess(defaultTemplate);
                        }

                    }
                }, new OnError() {
                    @Override
                    public void error(String error) {

                    }

                    @Override
                    public void emptySuccess(String error) {

                    }
                });
        mCompositeDisposable.add(disposable);


    }
}
