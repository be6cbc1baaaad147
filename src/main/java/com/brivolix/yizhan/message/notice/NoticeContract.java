/*
 * Pairs the notice screen's view and presenter: the presenter takes an id and a system flag, and
 * answers the view with either the loaded Notice or an error message.
 */
package com.brivolix.yizhan.message.notice;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.message.bean.Notice;

public class NoticeContract {

    public interface View extends IBaseView<Presenter> {

        void onNoticeInfoSuccess(Notice notice);

        void onError(String message);
    }

    public interface Presenter extends IBasePresenter {

        void requestNoticeInfo(Long id, boolean isSys);
    }
}
