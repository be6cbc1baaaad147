/*
 * Defines the two sides of the consult screen: each presenter request method takes a dialog id,
 * and the view receives the results or errors through the matching callbacks.
 */
package com.brivolix.yizhan.expert.consult;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.expert.bean.ConsultInfo;
import com.brivolix.yizhan.expert.bean.MessageRecord;

import java.util.List;

public class ExpertConsultContract {
    public interface View extends IBaseView<Presenter> {

        void onMessageRecord(List<MessageRecord> list);

        void onExpertConsultInfo(ConsultInfo consultInfo);

        void onReplySuccess();

        void onError(String error);

        void onFavSuccess(int isFav);

        /**
         * Kept apart from onError because the fragment closes the screen on it instead of only
         * showing a toast.
         */
        void onConsultInfoError(String error);

    }


    public interface Presenter extends IBasePresenter {

        void requestMessageRecord(Long dialogId);

        void requestReplyConsult(Long dialogId, String content);

        void requestConsultInfo(Long dialogId);

        void requestFav(Long dialogId);

        void requestReplyImage(Long dialogId, String imagePath);

    }
}
