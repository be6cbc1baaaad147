/*
 * Pairs the course presenter with the course screen. requestCourse carries a page position that
 * setCourseList echoes back, so each result lands on the tab that asked for it. Categories,
 * banners and errors each have their own callback.
 */
package com.brivolix.yizhan.ai;

import com.brivolix.yizhan.ai.bean.CourseClassify;
import com.brivolix.yizhan.ai.bean.CourseResponse;
import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.home.data.bean.MallBanner;

import java.util.List;

public interface AIContract {

    interface Presenter extends IBasePresenter {
        void requestCourse(int position, Long classifyId);
        void requestCourseBanner();
        void requestCourseClassifies();
    }

    interface View extends IBaseView<Presenter> {
        void setCourseList(int position, CourseResponse responses);
        void setCourseClassifies(List<CourseClassify> courseClassifies);
        void onBannerSuccess(List<MallBanner> bannerList);
        void onError(String message);
    }
}
