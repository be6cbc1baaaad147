/*
 * Sends the audio screen's network requests and routes the results back to the view. Each request
 * method uses the same pipeline: a NetWorkManager call, ResponseTransformer.handleResult to unwrap
 * the response, the SchedulerProvider's schedulers, then a success consumer and an OnError
 * handler. Every subscription goes into mCompositeDisposable so they can be disposed together. The
 * presenter reports to mView only when it is non-null and, on success, only when the payload is
 * non-null.
 */
package com.brivolix.yizhan.ai.audio;

import com.brivolix.yizhan.ai.bean.CourseVideo;
import com.brivolix.yizhan.ai.bean.VideoComment;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.wxapi.WxPayBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioPresenter extends BasePresenter<AudioContract.View> implements AudioContract.Presenter {
    public AudioPresenter(AudioContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestAudioInfo(Long videoId) {
       // A null CourseVideo is dropped silently, and the emptySuccess case also produces no view
       // callback.
       Disposable disposable = NetWorkManager.getRequest()
                .requestVideoInfo(videoId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<CourseVideo>() {
                    @Override
                    public void accept(CourseVideo courseVideo) throws Exception {
                        if(mView!=null && courseVideo!=null ){
                            mView.onAudioInfo(courseVideo);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String message) {
                        if(mView!=null) mView.onError(message);
                    }

                    @Override
                    public void emptySuccess(String message) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestAudioList(Long courseId) {
        // Fetches every video of the given course for the list view.
        Disposable disposable = NetWorkManager.getRequest().requestCourseVideo(courseId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<CourseVideo>>() {
                    @Override
                    public void accept(List<CourseVideo> courseVideoList) throws Exception {
                       if(mView!=null && courseVideoList!=null){
                           mView.onAudioList(courseVideoList);
                       }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String message) {
                        // An empty-success response is turned into an empty list, so the view
                        // still gets onAudioList and can show an empty state instead of waiting.
                        if(mView!=null) mView.onAudioList(new ArrayList<>());
                    }

                    @Override
                    public void error(String message) {
                        if(mView!=null) mView.onError(message);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestSendComment(VideoComment videoComment) {
        // Posts the comment. Either a non-null Map result or an empty success counts as a sent
        // comment.
        Disposable disposable = NetWorkManager.getRequest()
                .requestVideoComment(videoComment)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map map) throws Exception {
                        if(mView!=null && map!=null){
                            mView.onCommentSuccess();
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String message) {
                        mView.onCommentSuccess();
                    }

                    @Override
                    public void error(String message) {
                        if(mView!=null) mView.onError(message);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestComment(Long videoId) {
        // Loads comments for a video. Empty success leaves the current list untouched, and
        // failures surface through onError.
        Disposable disposable = NetWorkManager.getRequest()
                .requestVideoComment(videoId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<VideoComment>>() {
                    @Override
                    public void accept(List<VideoComment> commentVOList) throws Exception {
                        if(mView!=null && commentVOList!=null){
                            mView.onComments(commentVOList);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String message) {
                        if(mView!=null) mView.onError(message);
                    }

                    @Override
                    public void emptySuccess(String message) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestCommentLike(Long commentId) {
        // Liking a comment reports back only on success with a non-null count. Errors and empty
        // success are ignored, so the view changes nothing on failure.
        Disposable disposable = NetWorkManager.getRequest()
                .requestVideoCommentLike(commentId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer likeNum) throws Exception {
                        if(mView!=null && likeNum!=null){
                            // commentId is the method's parameter captured by the callback. This
                            // lets the view match the returned like count to the comment that was
                            // tapped.
                            mView.onCommentLikeSuccess(commentId,likeNum);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String message) {
                    }

                    @Override
                    public void emptySuccess(String message) {
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestAddPlayCount(Long videoId) {
        // Counts a play on the server. Result and errors are both ignored, so the view gets no
        // callback.
        Disposable disposable = NetWorkManager.getRequest()
                .requestAddPlayCount(videoId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map map) throws Exception {

                    }
                }, new OnError() {
                    @Override
                    public void error(String message) {
                    }

                    @Override
                    public void emptySuccess(String message) {
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestBuyVideo(Long videoId) {
        // The order body holds only the video id as a string, for example 12L becomes "12". A null
        // id would be sent as "null".
        Map<String,String> data = new HashMap<>();
        data.put("videoId",String.valueOf(videoId));
        // On success, the WxPayBean returned for the order goes to onBuySuccess, which the view
        // uses to start payment.
        Disposable disposable = NetWorkManager.getRequest()
                .requestVideoOrder(data)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<WxPayBean>() {
                    @Override
                    public void accept(WxPayBean wxPayBean) throws Exception {
                        if(mView!=null && wxPayBean!=null){
                            mView.onBuySuccess(wxPayBean);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void error(String message) {
                        if(mView!=null) mView.onError(message);
                    }

                    @Override
                    public void emptySuccess(String message) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
