/*
 * Defines both sides of the expert search screen: the presenter takes keyword searches with a sort
 * order and hot-word requests, and answers the view with hot words, expert lists or error text.
 */
package com.brivolix.yizhan.expert.search;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.bean.ExpertSortType;

import java.util.List;

/**
 * @ClassName ExpertSearchContract
 */
public class ExpertSearchContract {

    public interface View extends IBaseView<Presenter> {
        void onHotWordResult(List<String> list);

        void onExpertData(List<Expert> list);

        void onError(String msg);
    }

    public interface Presenter extends IBasePresenter {
        void requestExpertsByKeyword(String keyword, ExpertSortType type);

        void requestExpertsHotWord();
    }

}
