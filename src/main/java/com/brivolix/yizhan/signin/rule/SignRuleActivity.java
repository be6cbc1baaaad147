/*
 * Hosts the sign-in rule screen: start() puts the rule text into an Intent extra, and initView()
 * reads it back, builds a SignRuleFragment from it, adds that fragment to fl_container and creates
 * a SignRulePresenter around it.
 */
package com.brivolix.yizhan.signin.rule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

public class SignRuleActivity extends ClmActivity{

	/**
	 * Extra key that both start() and initView() use, so the text written by one is read by the
	 * other.
	 */
	public static final String CONTENT_KEY = "rule_content";

	@Override
	protected int getContentViewLayoutId() {
		return R.layout.activity_no_title;
	}

	@Override
	protected boolean needTransparentStatusBar() {
		return false;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		StatusBarUtil.setTransparentForImageViewInFragment(this, null);
		StatusBarUtil.setLightMode(this);

		Intent intent = getIntent();
		// getStringExtra yields null when the extra is absent, and that null is passed on as the
		// fragment's content.
		SignRuleFragment noticeFragment = SignRuleFragment.newInstance(intent.getStringExtra(CONTENT_KEY));
		FragmentUtil.add(getSupportFragmentManager(), noticeFragment, R.id.fl_container, "notice_fragment");
		new SignRulePresenter(noticeFragment, SchedulerProvider.getInstance());
	}

	public static void start(Context context, String content) {
		Intent intent = new Intent(context, SignRuleActivity.class);
		intent.putExtra(CONTENT_KEY, content);
		context.startActivity(intent);
	}
}
