/*
 * Defines the view and presenter interfaces for the consultation list: the presenter loads,
 * deletes and marks consultations as read, and the view receives each result or an error message.
 */
package com.brivolix.yizhan.my.consult;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.my.bean.Consult;

import java.util.List;

public class MyConsultContract {
    public interface View extends IBaseView<Presenter> {
        void onError(String errMsg);

        void onMyConsultSuccess(List<Consult> list);

        void onReadySuccess(Long dialogueId);

        void onDeleteConsultSuccess(Long id);
    }

    public interface Presenter extends IBasePresenter {

        void requestMyConsult();

        void requestDeleteConsult(Long dialogueId);

        void requestConsultReady(Long dialogueId);
    }
}
