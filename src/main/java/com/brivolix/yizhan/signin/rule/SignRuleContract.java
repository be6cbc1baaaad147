/*
 * Pairs the rule screen's view and presenter types; neither adds methods to its base interface.
 */
package com.brivolix.yizhan.signin.rule;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;

public class SignRuleContract {

	public interface View extends IBaseView<Presenter> {}

	public interface Presenter extends IBasePresenter{}
}
