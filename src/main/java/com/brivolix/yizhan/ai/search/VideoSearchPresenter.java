/*
 * Runs the two network requests behind the video search screen and reports each result to the
 * view. Each request goes through ResponseTransformer.handleResult and the provider's schedulers.
 * It then splits into a success consumer and an OnError whose emptySuccess and error cases become
 * an empty list or an error message. Subscriptions are collected in mCompositeDisposable.
 */
package com.brivolix.yizhan.ai.search;

import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class VideoSearchPresenter extends BasePresenter<VideoSearchContract.View> implements VideoSearchContract.Presenter {

    public VideoSearchPresenter(VideoSearchContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestVideoByKeyword(String keyword) {
        Disposable subscribe = NetWorkManager.getRequest().requestVideoSearch(keyword)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<Course>>() {
                    @Override
                    public void accept(List<Course> dataList) throws Exception {
                        // Results are dropped if the view has gone or the list is null.
                        if(mView != null && dataList != null){
                            mView.onVideoData(dataList);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String errorMsg) {
                        // An empty success is shown as an empty result list, so the result panel
                        // opens with its empty view.
                        mView.onVideoData(new ArrayList<>());
                    }

                    @Override
                    public void error(String errorMsg) {
                        if(mView != null){
                            // Failures are passed on as text for the view to toast.
                            mView.onError(errorMsg);
                        }
                    }
                });

        // Keeping the Disposable in mCompositeDisposable lets it be disposed along with the other
        // request.
        mCompositeDisposable.add(subscribe);
    }

    @Override
    public void requestVideoHotWord() {

        Disposable subscribe = NetWorkManager.getRequest().requestVideoHotWord()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> hotWords) throws Exception {
                        if(mView != null && hotWords != null){
                            mView.onHotWordResult(hotWords);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String errorMsg) {
                        // An empty success passes an empty list, which makes the view hide its
                        // hot-search panel.
                        mView.onHotWordResult(new ArrayList<>());
                    }

                    @Override
                    public void error(String errorMsg) {
                        if(mView != null){
                            mView.onError(errorMsg);
                        }
                    }
                });

        mCompositeDisposable.add(subscribe);

    }
}
