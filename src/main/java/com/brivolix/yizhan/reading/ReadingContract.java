/*
 * Defines the reading screen's view and presenter pair. The presenter starts requests for one
 * reading, the recommended reading, the full video list, the page template and a play-count
 * increase. The view receives the video, list and template results, a video error or a general
 * error message.
 */
package com.brivolix.yizhan.reading;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.reading.bean.DefaultTemplate;
import com.brivolix.yizhan.reading.bean.ReadingVideo;

import java.util.List;

public interface ReadingContract {
    interface View extends IBaseView<Presenter> {
        void onReadingVideoInfoSuccess(ReadingVideo readingVideo);

        void onAllVideoSuccess(List<ReadingVideo> list);

        void onTemplateSuccess(DefaultTemplate defaultTemplate);

        void onVideoError(String message);

        void onError(String message);
    }

    interface Presenter extends IBasePresenter {
        void requestReadingById(Long id);

        void requestRecommendReading();

        void requestAllVideo();

        void requestTemplate();

        void requestAddPlayCount(Long id);
    }
}
