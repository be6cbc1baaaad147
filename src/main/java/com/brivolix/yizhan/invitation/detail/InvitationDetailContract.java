package com.brivolix.yizhan.invitation.detail;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

/**
 * Pairs an empty presenter interface and an empty view interface for the invitation detail screen,
 * which adds no calls beyond the base types.
 */
public class InvitationDetailContract {

    public interface Presenter extends IBasePresenter {

    }

    public interface View extends IBaseView<Presenter> {

    }
}
