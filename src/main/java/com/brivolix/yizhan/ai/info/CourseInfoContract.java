package com.brivolix.yizhan.ai.info;

import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.ai.bean.CourseVideo;
import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.wxapi.WxPayBean;

import java.util.List;

/**
 * Contract between the course detail view and its presenter: course info, its videos, purchase,
 * favourite and redeem-code callbacks.
 */
public interface CourseInfoContract {
    interface View extends IBaseView<Presenter> {
        /**
         * course may be null: an empty-body reply is passed on as null.
         */
        void onCourseInfoSuccess(Course course);

        void onAudioInfo(List<CourseVideo> videos);

        void onBuySuccess(WxPayBean data);

        void onFavSuccess(Integer isFav);

        void onExchangeSuccess();

        void onError(String error);
    }

    interface Presenter extends IBasePresenter {
        void requestCourseInfo(Long id);

        void requestAudioInfo(Long id);

        void requestBuyGood(Long id, Long addressId);

        void requestBuyVideo(Long id);

        void requestCourseFav(Long id);

        void requestExchange(Long id, String exchangeCode);
    }
}
