/*
 * Defines the two sides of the expert detail screen. Presenter methods start requests, and View
 * callbacks receive the expert, the consult questions, posts, questions, follow results or an
 * error message.
 */
package com.brivolix.yizhan.expert.detail;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.bean.ExpertQuestion;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.post.bean.Post;

import java.util.List;

public class ExpertDetailContract {
    public interface View extends IBaseView<Presenter> {
        void onExpertInfo(Expert expert);

        void onExpertChoicePost(List<ExpertQuestion> expertQuestionList);

        void onMyPostSuccess(List<Post> postList);

        void onMyQuestionSuccess(List<Question> questionList);

        /**
         * Follow and unfollow results carry no data; the view updates its own copy of the expert.
         */
        void onFollowSuccess();

        void onCancelFollowSuccess();

        void onError(String msg);
    }

    public interface Presenter extends IBasePresenter {
        void requestExpertInfo(Long expertId);

        void requestExpertChoicePost(Long expertId);

        void requestMyPost(Long expertId);

        /**
         * Takes no expert id, unlike the other requests.
         */
        void requestMyQuestion();

        void requestFollowExpert(Long expertId);

        void requestCancelFollowExpert(Long expertId);
    }
}
