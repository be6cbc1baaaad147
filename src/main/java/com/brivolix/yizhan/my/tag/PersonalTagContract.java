/*
 * Pairs the tag screen's presenter requests with the view callbacks that receive their results:
 * all tags, the user's current tags, and saving a new list of tag ids.
 */
package com.brivolix.yizhan.my.tag;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.register.bean.TagBean;

import java.util.List;

public class PersonalTagContract {
    interface Presenter extends IBasePresenter {
        void requestTags();

        void requestPutUserTags(List<Long> tagsIds);

        void requestUserTags();

    }

    interface View extends IBaseView<Presenter> {

        void onTagSuccess(List<TagBean> data);

        void onPutTagSuccess();

        void onUserTagsSuccess(List<TagBean> data);

        void onError(String message);
    }
}
