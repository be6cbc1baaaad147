/*
 * Presenter for the rule screen that adds no behaviour of its own and passes the view and
 * scheduler provider straight to BasePresenter.
 */
package com.brivolix.yizhan.signin.rule;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.SchedulerProvider;

public class SignRulePresenter extends BasePresenter<SignRuleContract.View> implements SignRuleContract.Presenter{

	public SignRulePresenter(SignRuleContract.View view, SchedulerProvider schedulerProvider) {
		super(view, schedulerProvider);
	}

}
