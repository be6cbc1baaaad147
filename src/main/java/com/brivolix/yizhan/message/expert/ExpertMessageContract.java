/*
 * Pairs the view and presenter interfaces of the expert-reply screen. The presenter fetches the
 * reply list and switches the replies' status in one step, and the view receives either the list
 * or an error text.
 */
package com.brivolix.yizhan.message.expert;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.expert.bean.MessageRecord;

import java.util.List;

public class ExpertMessageContract {

    public interface View extends IBaseView<Presenter>{

        /**
         * 请求消息列表成功
         * @param list 列表
         */
        void onConsultMessageSuccess(List<MessageRecord> list);

        /**
         * 请求出错
         * @param message 错误信息
         */
        void onError(String message);
    }

    public interface Presenter extends IBasePresenter{

        /**
         * 请求专家消息列表
         */
        void requestConsultMessage();

        /**
         * 一键转换状态
         */
        void requestConsultReady();
    }
}
