/*
 * View receives onEditSuccess after a save or onError with a message; Presenter has one call,
 * editNickName, which takes the new name.
 */
package com.brivolix.yizhan.personal.NickName;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

/**
 * MVP contract for editing the nickname.
 */
public class NickNameContract {

    public interface View extends IBaseView<Presenter> {

        void onEditSuccess();

        void onError(String msg);
    }

    public interface Presenter extends IBasePresenter {

        void editNickName(String nickName);
    }
}
