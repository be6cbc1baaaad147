/*
 * Declares the detail screen's contract: requestActivityInfo(id) replies with
 * onActivityInfoSuccess carrying the fetched activity, or with onError carrying a message. Both
 * interfaces are package-private, so only classes in this package can implement them.
 */
package com.brivolix.yizhan.activity.detail;

import com.brivolix.yizhan.activity.bean.YzActivity;
import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

public class YzActivityInfoContract {

    interface View extends IBaseView<Presenter> {
        void onActivityInfoSuccess(YzActivity yzActivity);

        void onError(String err);
    }
    interface Presenter extends IBasePresenter {
        void requestActivityInfo(Long id);
    }
}
