/*
 * Defines both sides of the goods search: the presenter takes a search title, and the view gets
 * back either a list of goods through onGoodSearchSuccess or a message through onError.
 */
package com.brivolix.yizhan.store.search;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.store.bean.Good;

import java.util.List;

public class StoreSearchContract {

    public interface View extends IBaseView<Presenter> {

        void onGoodSearchSuccess(List<Good> goods);

        void onError(String msg);

    }

    public interface Presenter extends IBasePresenter {

        void requestGoodSearch(String title);

    }

}
