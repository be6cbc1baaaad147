/*
 * Defines both sides of the publisher screen: the presenter requests the publisher list and the
 * page configuration, and the view receives each result or an error message.
 */
package com.brivolix.yizhan.publisher;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.home.data.bean.PublisherConf;
import com.brivolix.yizhan.publisher.bean.Publisher;

import java.util.List;

public interface PublisherContract {

    interface View extends IBaseView<Presenter>{
        void onPublisherData(List<Publisher> publisherList);

        void onPublisherConfSuccess(PublisherConf publisherConf);

        /**
         * Shared by both requests to report any failure.
         */
        void onError(String msg);
    }

    interface Presenter extends IBasePresenter {
        void requestPublisherList();
        void requestPublisherConf();
    }
}
