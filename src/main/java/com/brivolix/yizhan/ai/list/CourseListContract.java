/*
 * Pairs the course list view with its presenter: the presenter fetches classifies and per-classify
 * courses and answers through the view's callbacks, with onCoursesByClassify echoing the requested
 * id so results can be stored per classify.
 */
package com.brivolix.yizhan.ai.list;

import com.brivolix.yizhan.ai.bean.CourseClassify;
import com.brivolix.yizhan.ai.bean.CourseResponse;
import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

import java.util.List;

public class CourseListContract {

    public interface View extends IBaseView<Presenter> {

        void setCourseClassifies(List<CourseClassify> result);

        void onCoursesByClassify(CourseResponse result, Long classifyId);

        void onError(String err);
    }

    public interface Presenter extends IBasePresenter {

        void requestCourseClassifies();

        void requestCourseByClassify(Long classifyId);

    }
}
