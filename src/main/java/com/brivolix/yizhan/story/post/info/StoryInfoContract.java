/*
 * Defines the view and presenter interfaces for the story detail screen. The presenter requests
 * content info, comments, follows, likes and new comments by id, and the view receives the results
 * through matching callbacks. Errors from loading the content info have their own callback,
 * separate from the general onError.
 */
package com.brivolix.yizhan.story.post.info;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.story.bean.StoriesComment;
import com.brivolix.yizhan.story.bean.StoriesContent;

import java.util.List;

public class StoryInfoContract {
    public interface View extends IBaseView<Presenter> {
        void onContentInfo(StoriesContent storiesContent);
        void onComments(List<StoriesComment> commentList);
        void onInfoError(String error);
        void onFollowSuccess(int position);
        void onLikeSuccess(int position);
        /**
         * The comment id is passed along with the position.
         */
        void onCommentLikeSuccess(Long commentId,int position);
        void onError(String error);
        void onCommentSuccess();
    }

    public interface Presenter extends IBasePresenter {
        void requestFollowStories(Long contentId);
        void requestLikeContent(Long contentId);
        void requestSendCommentLike(Long commentId);
        void requestContentInfo(Long contentId);
        void requestComments(Long contentId);
        void requestSendComment(StoriesComment comment);
    }
}
