package com.brivolix.yizhan.message.sys;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.message.bean.SysMessage;

import java.util.List;

/**
 * MVP contract for the system-message screen. The presenter loads the list and marks one message
 * read, and reports back through View.
 */
public class SysMessageContract {

    public interface View extends IBaseView<Presenter> {

        void onSysMessage(List<SysMessage> messages);

        /**
         * Receives the same id that was passed to requestMsgReady.
         */
        void onReaderSuccess(Long messageId);

        void onError(String msg);

    }

    public interface Presenter extends IBasePresenter {

        void requestSysMsg();

        void requestMsgReady(Long messageId);

    }
}
