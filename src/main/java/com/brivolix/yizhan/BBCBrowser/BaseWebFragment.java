/*
 * Configures a WebView and decides for each navigation whether the page loads it, another app
 * receives it or the screen closes. After every page finishes, it replaces window.history.go so
 * that in-page history calls become navigations to a marker URL. shouldOverrideUrlLoading catches
 * that marker and turns it into real history moves or closing the screen. Payment schemes go out
 * as ACTION_VIEW intents, and http(s) links to the payment host get the referer set through
 * setReferer. BBCBrowserFragment calls onWebDestroy with its WebView on teardown.
 */
package com.brivolix.yizhan.BBCBrowser;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.base.IBasePresenter;

import java.util.HashMap;
import java.util.Map;

public class BaseWebFragment<T extends IBasePresenter> extends BaseFragment {
    private static final String CONSTANTS_GO_BACK = "/CONSTANTS_GO_BACK#";
    /**
     * Lets the older-release path below run only once per fragment; that path's script navigates
     * to the same URL again, and the second pass then skips it.
     */
    boolean firstVisitWXH5PayUrl = true;

    protected Boolean bCanFinish = false;

    /**
     * Sent as the Referer header for payment-host links, and used as the base URL on the older
     * releases.
     */
    protected String referer = "";

    public void onWebDestroy(WebView mWebView) {
        if (mWebView == null) return;
        mWebView.stopLoading();// 关闭webview中加载的数据
        mWebView.getSettings().setJavaScriptEnabled(false);// 关闭webview javascript交互
        mWebView.clearHistory();// 关闭webview后退列表的后退url数据
        mWebView.removeAllViews();// 移除webview中所有的view资源
        // A destroyed WebView must not be used again.
        mWebView.destroy();
    }


    @Override
    protected void initView(View view) throws Exception {

    }

    public void initWebView(WebView webView, String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//显示缩放控件
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            // Example: a page calling history.go(-2) now navigates to /CONSTANTS_GO_BACK#-2 on its
            // own origin, which the branch below consumes.
            @Override
            public void onPageFinished(WebView view, String url) {
                // 将页面的 history.go 重定向为可拦截的地址
                view.loadUrl("javascript:(function(){window.history.go = function(index){window.location.href='" + CONSTANTS_GO_BACK + "'+index;}})()");
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String appURL = request.getUrl().toString();
                // Marker URLs are always consumed and never loaded. After the history move, the
                // screen is also closed if nothing is left to go back to.
                if (appURL.contains(CONSTANTS_GO_BACK)) {
                    myShouldOverrideUrlLoading(appURL, view);
                    if (!webView.canGoBack()) {
                        finishActivity();
                        return true;
                    }
                    return true;
                }

                if (isPayHeader(appURL)) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appURL));
                        startActivity(intent);
                    } catch (Exception e) {
                        ToastUtils.showShort("该手机没有安装支付客户端");
                        // 微信
                        if (appURL.startsWith("weixin://")) {
                            webView.goBack();
                        }
                    }
                    return true;
                }

                // 在这里进行url重写
                if (appURL.startsWith("http") || appURL.startsWith("https")) {
                    if (appURL.contains("wx.tenpay.com")) { //判断是否为微信支付
                        //需要在支付链接上新增一个头部 Referer
                        if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                            if (firstVisitWXH5PayUrl) {
                                view.loadDataWithBaseURL(referer, "<script>window.location.href=\"" + appURL + "\";</script>", "text/html", "utf-8", null);
                                firstVisitWXH5PayUrl = false;
                            }
                        } else {
                            // The URL is loaded here with the header and true is returned, so the
                            // WebView does not load it again without the header.
                            Map<String, String> extraHeaders = new HashMap<>(1);
                            extraHeaders.put("Referer", referer);
                            view.loadUrl(appURL, extraHeaders);
                            return true;
                        }
                    }

                    // Remaining http(s) URLs are loaded normally by the WebView.
                    return false;
                }

                return true;
            }
        });
    }

    /**
     * Parses the number after # as the history offset. Example: ...#-1 gives -1 and steps back one
     * page. A missing or unparsable number keeps -1, and an offset beyond the history closes the
     * screen.
     */
    public void myShouldOverrideUrlLoading(String url, WebView view) {
        if (!TextUtils.isEmpty(url) && url.contains(CONSTANTS_GO_BACK)) {
            int pop = -1;
            try {
                pop = Integer.parseInt(url.split("#")[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (view.canGoBackOrForward(pop)) {
                view.goBackOrForward(pop);
            } else {
                finishActivity();
            }
        }
    }

    /**
     * 支付所需协议头
     */
    final String[] payHeader = new String[]{
            "weixin://",
            "alipays://",
            "upwrp://",// 银联
    };

    /**
     * Plain case-sensitive prefix match against payHeader.
     */
    private boolean isPayHeader(String appURL) {
        for (String header : payHeader) {
            if (appURL.startsWith(header)) {
                return true;
            }
        }
        return false;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    @Override
    protected int attachLayoutId() {
        return 0;
    }
}
