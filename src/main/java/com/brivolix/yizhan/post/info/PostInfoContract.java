/*
 * Defines the two sides of the post detail screen. The Presenter issues requests for a post, its
 * comments, and the favourite, like and comment actions. The View receives each outcome through a
 * matching callback, with onPostInfoError for a failed post load and onError for the rest.
 */
package com.brivolix.yizhan.post.info;

import com.brivolix.yizhan.ai.bean.CommentBean;
import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.post.bean.Post;

import java.util.List;

public class PostInfoContract {
    public interface View extends IBaseView<Presenter> {
        void onPostInfo(Post item);

        void onPostInfoError(String msg);

        void onComments(List<CommentBean> items);

        void onError(String msg);

        void onFavSuccess(int status);

        void onLikeSuccess(int isLike);

        void onCommentSuccess();

        void onCommentLikeSuccess(Long commentId, int isLike);
    }
    public interface Presenter extends IBasePresenter {
        void requestPostInfo(Long id);

        void requestComments(Long postId);

        void requestFav(Long id);

        void requestLike(Long id);

        void requestSendComment(CommentBean id);

        void requestSendCommentLike(Long id);
    }
}
