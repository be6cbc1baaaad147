package com.brivolix.yizhan.expert.ask;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.expert.bean.AskDetail;
import com.brivolix.yizhan.expert.bean.Expert;

/**
 * 类描述： 专家- 提问箱
 */
public class AskExpertContract {
    /**
     * Callbacks the presenter calls with the results of the ask and expert-info requests.
     */
    public interface View extends IBaseView<Presenter> {

        /**
         * 接口调用提问接口成功
         * @param questionId 问题id
         */
        void onAskSuccess(Long questionId);

        /**
         * 接口调用失败
         * @param errMsg 提醒信息
         */
        void onError(String errMsg);

        /**
         * 专家详情
         * @param expert 专家
         */
        void onExpertInfo(Expert expert);
    }

    /**
     * requestAsk declares IllegalAccessException, so every caller has to catch or rethrow it.
     */
    public interface Presenter extends IBasePresenter {
        /**
         * 调用提问接口
         * @param askDetail 提问详情
         */
        void requestAsk(AskDetail askDetail) throws IllegalAccessException;

        /**
         * 专家详情
         * @param expertId 专家id
         */
        void requestExpertInfo(Long expertId);

    }
}
