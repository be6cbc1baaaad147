/*
 * Pairs the course order view and presenter: requestCourseOrder asks for the records, and the view
 * gets either the list through onCourseOrderSuccess or a message through onError.
 */
package com.brivolix.yizhan.my.course;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.my.bean.CoursePayLog;

import java.util.List;

public class CourseOrderContract {

    public interface View extends IBaseView<Presenter> {

        void onCourseOrderSuccess(List<CoursePayLog> coursePayLogs);

        void onError(String msg);
    }

    public interface Presenter extends IBasePresenter {

        void requestCourseOrder();
    }
}
