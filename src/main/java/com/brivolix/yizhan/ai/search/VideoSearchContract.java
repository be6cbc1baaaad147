/*
 * Pairs the search screen's view callbacks with the presenter requests that feed them: a keyword
 * search answers through onVideoData, a hot-word request through onHotWordResult, and failures
 * through onError.
 */
package com.brivolix.yizhan.ai.search;

import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

import java.util.List;

public class VideoSearchContract {

    public interface View extends IBaseView<Presenter> {

        void onHotWordResult(List<String> words);

        void onVideoData(List<Course> dataList);

        void onError(String errorMsg);
    }

    public interface Presenter extends IBasePresenter {

        void requestVideoByKeyword(String keyword);

        void requestVideoHotWord();

    }

}
