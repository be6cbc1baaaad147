/*
 * Declares the view and presenter interfaces for the point-detail screen. One request yields
 * either an error message or a list of IntegralDetail entries.
 */
package com.brivolix.yizhan.my.jifen;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.my.bean.IntegralDetail;

import java.util.List;

public class JfDetailContract {

    public interface View extends IBaseView<Presenter> {

        void onError(String message);

        void onJfDetailSuccess(List<IntegralDetail> detailList);
    }

    public interface Presenter extends IBasePresenter {
        void requestJfDetail();
    }
}
