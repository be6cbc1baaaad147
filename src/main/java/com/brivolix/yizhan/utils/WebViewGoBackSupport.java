/*
 * Routes a page's JavaScript history.go calls to native WebView navigation. After a page finishes
 * loading, a script replaces window.history.go so that it navigates to a marker path followed by
 * the step count. shouldOverrideUrlLoading spots that marker, reads the number after '#' and moves
 * the WebView back or forward, or calls the listener when it cannot. With isAddWebviewClient
 * false, the caller's own WebViewClient must forward onPageFinished and shouldOverrideUrlLoading
 * here for this to work.
 */
package com.brivolix.yizhan.utils;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewGoBackSupport {

    /**
     * The marker path; its trailing '#' separates the step count that shouldOverrideUrlLoading
     * parses.
     */
    private static final String CONSTANTS_GO_BACK = "/CONSTANTS_GO_BACK#";


    private WebView webview;
    private onBackClickLisnter whenCannotGoBackRunnable;

    public WebViewGoBackSupport(WebView webview, onBackClickLisnter runnable) {
        this.webview = webview;
        this.whenCannotGoBackRunnable = runnable;
        // JavaScript must be on for the script injected in onPageFinished to run.
        webview.getSettings().setJavaScriptEnabled(true);
    }

    public WebViewGoBackSupport(WebView webview, onBackClickLisnter runnable, boolean isAddWebviewClient) {
        this(webview, runnable);

        if (!isAddWebviewClient) {
            return;
        }

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewGoBackSupport.this.onPageFinished(url);
                runnable.onLoadFinished();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebViewGoBackSupport.this.shouldOverrideUrlLoading(url);
                // Returning true stops the WebView from actually loading the marker URL once it
                // has been handled.
                if (!TextUtils.isEmpty(url) && url.contains(CONSTANTS_GO_BACK)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
    }

    // Redirects window.history.go to a marker URL so navigation can be handled natively
    public void onPageFinished(String url) {
        // For example, history.go(-1) in the page sets location.href to '/CONSTANTS_GO_BACK#-1'.
        webview.loadUrl("javascript:(function(){" +
                "window.history.go = function(index){window.location.href='" + CONSTANTS_GO_BACK + "'+index;}" +
                "})()");
    }

    public void shouldOverrideUrlLoading(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.contains(CONSTANTS_GO_BACK)) {
            int index = -1;
            try {
                // For '.../CONSTANTS_GO_BACK#-2' the text after '#' is '-2', giving index -2; if
                // parsing fails, index stays -1, which means one step back.
                index = Integer.parseInt(url.split("#")[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When the history is too short, such as history.go(-1) on the first page, the
            // listener decides what to do instead.
            if (webview.canGoBackOrForward(index)) {
                webview.goBackOrForward(index);
            } else {
                if (whenCannotGoBackRunnable != null) {
                    whenCannotGoBackRunnable.onBackListnerSuccess();
                }
            }
        }
    }

    public interface onBackClickLisnter {
        void onBackListnerSuccess();

        void onLoadFinished();
    }
}
