/*
 * Shows one web page in a WebView with JavaScript and DOM storage turned on, and copies each
 * page's title into the title bar. setTarget must be called before initView runs, because initView
 * loads target only once. The back icon finishes the hosting activity.
 */
package com.brivolix.yizhan.browser;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.ui.control.CommonTitleView;

/**
 * Web page screen: loads target in wv_browser, shows the page's title in the title bar, and routes
 * links through BrowserUtils.
 */
public class BrowserFragment extends BaseFragment<BrowserContract.Presenter> implements BrowserContract.View {
    @BindView(R.id.title_bar_view)
    CommonTitleView title_bar_view;
    @BindView(R.id.wv_browser)
    WebView mWebView;

    /**
     * Address that initView loads; it stays null if setTarget was not called first.
     */
    private String target;

    public static BrowserFragment newInstance() {
        return new BrowserFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_browser;
    }

    @Override
    protected void initView(View view) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Runs for every page the WebView loads, so the bar follows in-page navigation and
                // not just the first address.
                title_bar_view.setTitle(title);
            }
        });
        // Runs before loadUrl so whatever it sets up on mWebView is already in place for the first
        // load.
        BrowserUtils.shouldOverrideUrlLoading(getContext(), mWebView);
        mWebView.loadUrl(target);
    }

    /**
     * Takes effect only if called before initView; after the first load, a new value is not
     * reloaded.
     */
    public void setTarget(String target) {
        this.target = target;
    }

    @OnClick({R.id.iv_back})
    public void onButtonClick(View view) {
        finishActivity();
    }
}
