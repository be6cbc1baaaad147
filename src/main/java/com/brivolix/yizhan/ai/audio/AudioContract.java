/*
 * Pairs the audio screen's view callbacks with the presenter requests that produce them: video
 * info, the course's video list, posting and loading comments, liking a comment, counting a play
 * and ordering a video for purchase.
 */
package com.brivolix.yizhan.ai.audio;

import com.brivolix.yizhan.ai.bean.CourseVideo;
import com.brivolix.yizhan.ai.bean.VideoComment;
import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.wxapi.WxPayBean;

import java.util.List;

public interface AudioContract {
    interface View extends IBaseView<Presenter> {
        void onAudioInfo(CourseVideo audioInfo);

        void onAudioList(List<CourseVideo> videoList);

        void onCommentSuccess();

        void onComments(List<VideoComment> commentVOList);

        /**
         * Gets the liked comment's id back together with the like count returned by the server, so
         * the view can update that one row.
         */
        void onCommentLikeSuccess(Long commentId, int likeNum);

        /**
         * Delivers the WeChat pay data returned after an order is placed for a video.
         */
        void onBuySuccess(WxPayBean wxPayBean);

        void onError(String message);
    }

    interface Presenter extends IBasePresenter {
        void requestAudioInfo(Long videoId);

        void requestAudioList(Long courseId);

        void requestSendComment(VideoComment videoComment);

        void requestComment(Long videoId);

        void requestCommentLike(Long commentId);

        void requestAddPlayCount(Long videoId);

        void requestBuyVideo(Long videoId);
    }
}
