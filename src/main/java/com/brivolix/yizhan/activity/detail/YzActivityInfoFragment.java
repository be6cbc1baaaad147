/*
 * Renders an activity's HTML content in a WebView under a title bar. If an activity id was set
 * before the view is built, initView asks the presenter for the activity and renders it from
 * onActivityInfoSuccess. Otherwise it renders the title and content set directly. A failed fetch
 * shows a toast and calls finishActivity. The setters must run before initView, because that is
 * where the fields are first read.
 */
package com.brivolix.yizhan.activity.detail;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.activity.bean.YzActivity;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.browser.BrowserUtils;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.utils.HtmlUtils;

public class YzActivityInfoFragment extends BaseFragment<YzActivityInfoContract.Presenter> implements YzActivityInfoContract.View {

    private String title;
    private String content;
    /**
     * Null means render the given content directly, and any non-null value triggers
     * requestActivityInfo in initView.
     */
    private Long activityId = null;
    @BindView(R.id.title_bar_view)
    CommonTitleView title_bar_view;
    @BindView(R.id.wv_browser)
    WebView mWebView;

    public static YzActivityInfoFragment newInstance() {
        return new YzActivityInfoFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_browser;
    }

    @Override
    protected void initView(View view) {
        if (activityId != null) {
            mPresenter.requestActivityInfo(activityId);
        } else {
            startWebView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.reload();
    }

    public void setTarget(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }


    @Override
    public void onActivityInfoSuccess(YzActivity yzActivity) {
        this.title = yzActivity.getTitle();
        this.content = yzActivity.getActivityCtx();
        startWebView();
    }

    @Override
    public void onError(String err) {
        ToastUtils.showShort(err);
        finishActivity();
    }

    protected void startWebView() {
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // The content passes through HtmlUtils.getNewData and is loaded as UTF-8 HTML with a null
        // base URL.
        mWebView.loadDataWithBaseURL(null, HtmlUtils.getNewData(content), "text/html", "utf-8", null);
        // With no title, the bar waits for the page to finish loading and then shows the
        // document's own title.
        if (TextUtils.isEmpty(title)) {
            mWebView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    title_bar_view.setTitle(view.getTitle());
                }
            });
        } else {
            title_bar_view.setTitle(title);
        }
        BrowserUtils.shouldOverrideUrlLoading(getContext(), mWebView);
    }

}
