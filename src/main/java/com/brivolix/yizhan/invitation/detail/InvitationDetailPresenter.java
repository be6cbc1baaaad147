/*
 * Presenter for the invitation detail screen that adds nothing to BasePresenter; it only passes
 * the view and the scheduler provider to the base constructor.
 */
package com.brivolix.yizhan.invitation.detail;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.SchedulerProvider;

public class InvitationDetailPresenter extends BasePresenter<InvitationDetailContract.View> implements InvitationDetailContract.Presenter {

    public InvitationDetailPresenter(InvitationDetailContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }
}
