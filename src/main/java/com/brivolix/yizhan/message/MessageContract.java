package com.brivolix.yizhan.message;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.message.bean.MsgCountBean;

/**
 * MVP contract for the message centre: the unread count of each message kind.
 */
public class MessageContract {

    public interface View extends IBaseView<Presenter> {

        void onUnReadMsgCount(MsgCountBean msgCountBean);

        void onError(String msg);
    }

    public interface Presenter extends IBasePresenter {

        void requestUnReadMsgCount();
    }
}
