/*
 * Pairs the list screen's single request for all videos with view callbacks for the resulting list
 * or an error message.
 */
package com.brivolix.yizhan.reading;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.reading.bean.ReadingVideo;

import java.util.List;

public interface ReadingListContract {
    interface View extends IBaseView<Presenter> {
        void onAllVideoSuccess(List<ReadingVideo> list);

        void onError(String message);
    }

    interface Presenter extends IBasePresenter {
        void requestAllVideo();
    }
}
