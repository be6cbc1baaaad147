/*
 * The presenter loads the followed experts or unfollows one by id. The view receives the list, the
 * id of the unfollowed expert, or an error message.
 */
package com.brivolix.yizhan.my.expert;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.expert.bean.Expert;

import java.util.List;

public class MyExpertContract {

    public interface View extends IBaseView<Presenter> {

        void onFollowExperts(List<Expert> expertList);

        void onCancelFollowSuccess(Long expertId);

        void onError(String msg);

    }

    public interface Presenter extends IBasePresenter {

        void requestFollowExperts();

        void requestCancelFollowExpert(Long expertId);
    }
}
