/*
 * Hosts the WebView and an optional floating back image. The activity sets the target, back flag
 * and referer before views exist, and initView applies them once views are bound. Afterwards
 * setTarget reloads only on a changed URL, and canGoBack, goBack and reLoad forward to the
 * WebView, doing nothing or returning false while it is unbound.
 */
package com.brivolix.yizhan.BBCBrowser;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.DragImageView;

public class BBCBrowserFragment extends BaseWebFragment<BBCBrowserContract.Presenter>
        implements BBCBrowserContract.View {
    @BindView(R.id.wv_browser)
    WebView mWebView;

    @BindView(R.id.iv_back)
    DragImageView ivBack;

    private String target;
    private boolean bShowBack = true;

    public static BBCBrowserFragment newInstance() {
        return new BBCBrowserFragment();
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_bbc_browser;
    }

    @Override
    protected void initView(View view) {
        bCanFinish = true;
        initWebView(mWebView, target);

        // bShowBack may be set before the view exists, so it is applied here rather than in
        // setShowBack.
        if (!bShowBack) {
            ivBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before the base fragment's own destroy runs.
        super.onWebDestroy(mWebView);
        super.onDestroy();
    }

    /**
     * Before binding, the URL is only stored for initView. After binding, passing the current URL
     * again does not reload.
     */
    public void setTarget(String target) {
        // A new target replaces the page already shown.
        if (mWebView != null && !target.equals(this.target)) {
            mWebView.loadUrl(target);
        }
        this.target = target;
    }

    public void setShowBack(boolean show) {
        bShowBack = show;
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Unlike the hardware back key, this ignores the WebView history.
                finishActivity();
        }
    }

    public boolean canGoBack() {
        if (mWebView != null) {
            return mWebView.canGoBack();
        }
        return false;
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    public void reLoad() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public void setPresenter(BBCBrowserContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
