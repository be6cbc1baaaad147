/*
 * Contract for the subject list screen. The presenter requests all subjects, and the view receives
 * the list or an error message.
 */
package com.brivolix.yizhan.store.BBCSubject;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.home.data.bean.YzSubject;

import java.util.List;

public class YzSubjectListContract {
    public interface Presenter extends IBasePresenter {

        void requestSubjectList();

    }

    public interface View extends IBaseView<Presenter> {

        void onSubjectListSuccess(List<YzSubject> yzSubjects);

        void onError(String msg);
    }
}
