/*
 * Pairs the journal screen's view callbacks with its presenter requests. The presenter loads
 * journals and course info and starts purchases. The view receives the journal list, the course,
 * payment data or an error message.
 */
package com.brivolix.yizhan.ai.journal;

import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.wxapi.WxPayBean;

import java.util.List;

public interface JournalInfoContract {
    interface View extends IBaseView<Presenter> {
        void onJournalsSuccess(List<Journal> journals);
        void onCourseInfoSuccess(Course course);

        void onError(String error);

        void onBuySuccess(WxPayBean data);

    }

    interface Presenter extends IBasePresenter {

        void requestJournals(Long id);

        void requestCourseInfo(Long id);

        void requestBuyJournal(Long id);

        void requestBuyCourse(Long id, Long addressId);
    }
}
