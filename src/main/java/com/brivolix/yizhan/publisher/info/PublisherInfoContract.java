/*
 * Declares the view and presenter pair for the publisher detail screen. The presenter issues three
 * requests, and each result comes back through a matching view callback or through onError.
 */
package com.brivolix.yizhan.publisher.info;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.publisher.bean.Publisher;
import com.brivolix.yizhan.publisher.bean.PublisherClassify;
import com.brivolix.yizhan.publisher.bean.PublisherGoods;

import java.util.List;

public interface PublisherInfoContract {
    interface View extends IBaseView<PublisherInfoContract.Presenter> {

        void onError(String s);

        /**
         * index is the tab position given to requestPublisherGood, returned unchanged so the goods
         * reach the right page.
         */
        void onPublisherGoodSuccess(int index,List<PublisherGoods> list);

        void onPublisherInfoSuccess(Publisher publisher);

        void onClassifiesSuccess(List<PublisherClassify> list);
    }

    interface Presenter extends IBasePresenter {
        void requestPublisherGood(int index,Long classifyId,int pageNum,int pageSize);
        void requestPublisherInfo(Long id);
        void requestClassifies(Long id);

    }
}
