/*
 * Pairs the view and presenter roles for the tag-selection step. The presenter issues requests for
 * tags, user info, nickname, sex and chosen tags, and the view receives each outcome, with every
 * failure sent to one error callback.
 */
package com.brivolix.yizhan.register.tag;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.register.bean.TagBean;

import java.util.List;

public class SelectTagContract {

    interface View extends IBaseView<Presenter> {

        void onTagSuccess(List<TagBean> list);

        void onPutTagSuccess();

        void updateNameSuccess();

        void onGetNameSuccess(String userName);

        void onError(String msg);
    }

    interface Presenter extends IBasePresenter {

        void requestTags();

        /**
         * The fragment only calls this with a non-empty list of ids taken from checked tags.
         */
        void requestPutUserTags(List<Long> tagIds);

        void requestPutUserSex(String sexName);

        void updateUserName(String userName);

        void getUserInfo();
    }
}
