/*
 * Shows the store home page in a WebView and keeps only store home pages inside it. Any other link
 * is rewritten through BBCUtils and opened in a separate browser screen. The WebView is released
 * before the fragment itself is destroyed.
 */
package com.brivolix.yizhan.store.BBCStore;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.brivolix.yizhan.BBCBrowser.BBCUtils;
import com.brivolix.yizhan.BBCBrowser.BaseWebFragment;
import com.brivolix.yizhan.BBCBrowser.RefererConfig;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.utils.AppModuleUtils;

public class BBCStoreFragment extends BaseWebFragment<BBCStoreContract.Presenter> implements BBCStoreContract.View {

    @BindView(R.id.wv_browser)
    WebView webView;

    public static BBCStoreFragment newInstance() {
        return  new BBCStoreFragment();
    }

    @Override
    protected void initView(View view) {
        // The referer is assigned before initWebView loads the home page.
        referer = RefererConfig.BBCReferer;
        initWebView(webView, BBCUtils.getStoreHome());
        // setWebViewClient replaces any client set earlier, so this client handles every
        // navigation from here on.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String url = uri.toString();
                // Store home pages load in place. For any other URL, the part after the first
                // "/wap/" is passed to getRedirectUrl, so a URL ending in /wap/goods.html?id=5
                // passes on goods.html?id=5. A URL without "/wap/" is dropped and nothing opens.
                if (!url.contains("store_home.html")) {
                    //因为要替换成自己的目录因此查找有没有包含自己目录名称
                    int index = url.indexOf("/wap/");
                    if (index > -1) {
                        String newUrl = BBCUtils.getRedirectUrl(url.substring(index + "/wap/".length()));
                        AppModuleUtils.startBrowser(getContext(), newUrl, "");
                    }
                }else {
                    //店铺主页无需跳转
                    view.loadUrl(url);
                }
                // Returning true means the WebView never loads a link on its own. Every navigation
                // goes through the branches above.
                return true;
            }
        });
    }

    @Override
    public void setPresenter(BBCStoreContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before the base fragment's own destroy runs.
        onWebDestroy(webView);
        super.onDestroy();
    }


    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_bbc_store;
    }
}
