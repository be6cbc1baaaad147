/*
 * Pairs the question screen's view and presenter: the presenter fetches classification tabs and
 * paged question lists, and the view receives them or an error message.
 */
package com.brivolix.yizhan.question;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.home.data.bean.Question;
import com.brivolix.yizhan.home.data.bean.QuestionClassify;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class QuestionContract {

    public interface View extends IBaseView<Presenter> {

        void setTabsData(List<QuestionClassify> classifies);

        void setQuestionData(List<Question> questions, SmartRefreshLayout smartRefreshLayout);

        void onError(String message);
    }

    public interface Presenter extends IBasePresenter {

        void requestTabsData();

        /**
         * page and pageSize drive paging for one classification, and the refresh layout travels
         * with the call so the result can close it.
         */
        void requestQuestions(Long classifyId, SmartRefreshLayout smartRefreshLayout, int page, int pageSize);
    }
}
