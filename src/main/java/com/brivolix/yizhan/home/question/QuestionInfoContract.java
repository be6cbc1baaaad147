package com.brivolix.yizhan.home.question;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.home.data.bean.QuestionComment;
import com.brivolix.yizhan.home.data.bean.QuestionInfo;

import java.util.List;

/**
 * 问答详情契约类
 */
public class QuestionInfoContract {

    /**
     * An implementation must handle both error callbacks, onError and onInfoError.
     */
    public interface View extends IBaseView<Presenter>{

        void onError(String errMessage);

        void onInfoError(String errMessage);

        void onCommentSuccess();

        void onComments(List<QuestionComment> comments);

        void onQuestionInfo(QuestionInfo questionInfo);

        /**
         * Passes back the comment id with the new like value, so the view can update that one
         * comment.
         */
        void onCommentLikeSuccess(Long commentId, int isLike);

        /**
         * status and isLike are plain ints; the contract does not restrict their range.
         */
        void onFavSuccess(int status);

        void onLikeSuccess(int status);
    }

    /**
     * Request methods take boxed Long ids, so null is accepted by these signatures and passed to
     * the implementation unchanged.
     */
    public interface Presenter extends IBasePresenter{

        /**
         *
         * get question info
         * @param questionId question id
         */
        void requestQuestionInfo(Long questionId);

        /**
         *
         * send question comment
         * @param comment comment to send
         */
        void requestSendComment(QuestionComment comment);

        /**
         *
         * get question comment list
         * @param questionId
         */
        void requestComments(Long questionId);

        /**
         *
         * like question comment
         * @param commentId
         */
        void requestSendCommentLike(Long commentId);

        /**
         *  fav question
         * @param id
         */
        void requestFav(Long id);

        /**
         * like question
         * @param id
         */
        void requestLikeQuestion(Long id);
    }
}
