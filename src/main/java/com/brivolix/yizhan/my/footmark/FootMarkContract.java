/*
 * Declares the view and presenter interfaces for the footprint screen. The view gets either an
 * error message or a footprint list tagged with the type string that was requested.
 */
package com.brivolix.yizhan.my.footmark;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.my.bean.Footprint;

import java.util.List;

public class FootMarkContract {

    public interface View extends IBaseView<Presenter> {

        void onError(String message);

        /**
         * The type is the same string given to requestFootPrint, so the view can tell which tab
         * the list belongs to.
         */
        void onFootPrintSuccess(List<Footprint> footprintList,String type);
    }

    public interface Presenter extends IBasePresenter {
        void requestFootPrint(String type);

        void requestQuestionFoot();
    }
}
