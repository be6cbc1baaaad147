/*
 * Pairs the point record presenter and view. The presenter requests one page of records, and the
 * view receives either the record data or an error message.
 */
package com.brivolix.yizhan.signin.record;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.signin.bean.BBCPointRecordVo;

public class JfRecordContract {
    public interface Presenter extends IBasePresenter {

        void requestJfRecords(int page,int pageSize);
    }

    public interface View extends IBaseView<Presenter> {
        void onJfRecordSuccess(BBCPointRecordVo pointRecord);

        void onError(String msg);
    }
}
