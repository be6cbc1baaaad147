/*
 * Pairs the application screen's presenter, which loads the current application status and submits
 * a new account application, with the view callbacks for status results, submission success and
 * errors.
 */
package com.brivolix.yizhan.story.apply;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.story.bean.ApplyStatusVo;
import com.brivolix.yizhan.story.bean.StoriesAccountVo;

public interface ApplyContract {
    interface Presenter extends IBasePresenter {
        void requestApplyStatus();

        void requestSubmitApply(StoriesAccountVo vo);
    }

    interface View extends IBaseView<Presenter> {
        void onApplyStatusSuccess(ApplyStatusVo statusVo);

        void onSubmitSuccess();

        void onError(String s);
    }
}
