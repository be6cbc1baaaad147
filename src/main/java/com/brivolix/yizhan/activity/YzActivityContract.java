/*
 * Pairs the list screen's callbacks with its one request: requestActivityList(id) replies through
 * onMyActivitySuccess with the list, or through onError with a message.
 */
package com.brivolix.yizhan.activity;

import com.brivolix.yizhan.activity.bean.YzActivity;
import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

import java.util.List;

public class YzActivityContract {

    public interface View extends IBaseView<Presenter> {
        /**
         * An empty server result also arrives here, as an empty list.
         */
        void onMyActivitySuccess(List<YzActivity> activities);

        void onError(String err);
    }

    public interface Presenter extends IBasePresenter {
        void requestActivityList(String id);
    }
}
