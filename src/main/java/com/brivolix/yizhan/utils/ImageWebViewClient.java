package com.brivolix.yizhan.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Once the page is loaded, every image calls window.handler.openImage(src) when tapped (see
 * ImageJavascriptInterface).
 */
public class ImageWebViewClient extends WebViewClient {

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl("javascript:(function(){"
                + "var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){"
                + "imgs[i].onclick=function(){window.handler.openImage(this.getAttribute('src'));};"
                + "}})()");
    }
}
