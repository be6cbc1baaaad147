/*
 * Declares the view and presenter interfaces for the point-rules screen, where one request yields
 * either the rule text as a string or an error message.
 */
package com.brivolix.yizhan.my.jifen;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

public class JfRuleContract {

    public interface View extends IBaseView<Presenter> {

        void onError(String message);

        void onRuleInfoSuccess(String message);
    }

    public interface Presenter extends IBasePresenter {
        void requestRuleInfo();
    }
}
