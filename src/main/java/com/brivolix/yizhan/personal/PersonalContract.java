/*
 * Pairs the profile view with its presenter. The view hands a local image path to uploadAvatar and
 * is told the resulting url or an error message.
 */
package com.brivolix.yizhan.personal;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

public class PersonalContract {

    public interface Presenter extends IBasePresenter {
        /**
         * 头像上传
         */
        void uploadAvatar(String localFile);
    }

    public interface View extends IBaseView<Presenter> {

        void uploadAvatarSuccess(String url);

        void onError(String msg);

    }
}
