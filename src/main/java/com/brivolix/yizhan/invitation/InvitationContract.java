/*
 * Pairs the invitation screen's view and presenter interfaces. The presenter redeems an invitation
 * code for points and loads the score record list, and the view answers each request with a
 * success or an error callback.
 */
package com.brivolix.yizhan.invitation;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.invitation.bean.InvitationBean;

public class InvitationContract {
    interface View extends IBaseView<Presenter> {
        /**
         * 添加积分 (根据邀请码兑换)
         *
         * @param msg
         */
        void addUserScoreSuccess(String msg);

        /**
         * Called in place of addUserScoreSuccess when the redemption fails.
         */
        void addUserScoreError(String msg);

        /**
         * 获取用户积分记录
         *
         * @param msg
         */
        void callBackUserScoreList(InvitationBean msg);

        /**
         * Called in place of callBackUserScoreList when loading the records fails.
         */
        void UserScoreListError(String msg);
    }

    interface Presenter extends IBasePresenter {
        /**
         * 添加用户邀请码
         * @param invitationCode 邀请码
         * */
        void addUserScore(String invitationCode);

        void getUserScoreList();

    }
}
