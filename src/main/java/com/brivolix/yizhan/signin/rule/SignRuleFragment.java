/*
 * Shows rule text in a WebView: the constructor stores the content, and initView() loads it into
 * the bound wvContent and then sets its link handling.
 */
package com.brivolix.yizhan.signin.rule;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.browser.BrowserUtils;
import com.brivolix.yizhan.utils.HtmlUtils;

public class SignRuleFragment extends BaseFragment<SignRuleContract.Presenter> implements SignRuleContract.View{

	public static SignRuleFragment newInstance(String content) {
		return new SignRuleFragment(content);
	}

	/**
	 * Rule text as passed to the constructor, possibly null; initView() is the only place that
	 * reads it.
	 */
	private String mContent;
	@BindView(R.id.wv_content)
	WebView wvContent;

	public SignRuleFragment(String content) {
		this.mContent = content;
	}

	@Override
	protected int attachLayoutId() {
		return R.layout.fragment_rule_info;
	}

	@Override
	protected void initView(View view) {
		// wvContent is bound by this point, since initView() receives the inflated view.
		HtmlUtils.initLocalWebView(wvContent, mContent);
		BrowserUtils.shouldOverrideUrlLoading(getContext(), wvContent);
	}
}
