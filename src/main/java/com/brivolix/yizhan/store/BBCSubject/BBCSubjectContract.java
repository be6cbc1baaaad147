/*
 * Contract for the subject detail screen. The presenter loads a subject's header data and its
 * goods groups by id, and the view receives each result, or an error message, through its own
 * callback.
 */
package com.brivolix.yizhan.store.BBCSubject;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.home.data.bean.YzSubject;
import com.brivolix.yizhan.store.bean.GoodsSubjectClassify;

import java.util.List;

public interface BBCSubjectContract {
    interface Presenter extends IBasePresenter {

        void requestSubjectInfo(Long subjectId);

        void requestClassifyData(Long subjectId);

    }

    interface View extends IBaseView<Presenter> {

        /**
         * Called with non-null subject data only.
         */
        void onSubjectInfoSuccess(YzSubject subject);

        /**
         * Used when the subject cannot be shown at all. The fragment responds by closing its
         * screen.
         */
        void onSubjectInfoError(String msg);

        /**
         * Used for failures of the goods group request.
         */
        void onError(String msg);

        void onClassifyDataSuccess(List<GoodsSubjectClassify> classifyList);
    }
}
