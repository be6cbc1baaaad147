/*
 * Declares the pairing between the search screen and its presenter: the presenter takes keyword
 * searches and hot-search requests, and the view receives video and article result lists, hot tags
 * or an error message.
 */
package com.brivolix.yizhan.home.search;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.home.data.bean.Question;

import java.util.List;

public class QuestionSearchContract {


    public interface Presenter extends  IBasePresenter {

        void requestSearchResult(String keyword);

        void requestHotSearch();
    }

    public interface View extends IBaseView<Presenter> {

        void setResults(List<Question> mVideoList,List<Question> mArticleList);

        void onHotSearchResult(List<String> tags);

        void onError(String error);

    }
}
