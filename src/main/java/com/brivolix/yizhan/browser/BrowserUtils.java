/*
 * Installs a WebViewClient that rewrites or redirects placeholder URLs before the WebView loads
 * them.
 */
package com.brivolix.yizhan.browser;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.utils.AppModuleUtils;

public class BrowserUtils {

    public static void shouldOverrideUrlLoading(Context context,WebView mWebView){
        //WebView加载web资源
        //拦截url
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // A URL with {token} goes to AppModuleUtils.startBrowser with an empty title and
                // is not loaded here; this check comes first, so a URL holding both placeholders
                // takes this branch.
                if (url.contains("{token}")){
                    AppModuleUtils.startBrowser(context,url,"");
                    return true;
                }else if (url.contains("{phone}")){
                    // For example a URL ending in ?tel={phone} ends in ?tel= followed by the
                    // stored KEY_PHONE value.
                    view.loadUrl(request.getUrl().toString().replace("{phone}", SPUtils.getInstance().getString("KEY_PHONE")));
                }else {
                    view.loadUrl(request.getUrl().toString());
                }
                // Returning true stops the WebView's own navigation; the branches that load do it
                // through loadUrl.
                return true;
            }
        });
    }
}
