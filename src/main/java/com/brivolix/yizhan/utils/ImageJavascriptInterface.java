package com.brivolix.yizhan.utils;

import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Added to a WebView as "handler": ImageWebViewClient makes each image of the page call
 * handler.openImage(src), which opens the viewer over all the page's images at the tapped one.
 */
public class ImageJavascriptInterface {

    private final Fragment mFragment;
    private final List<String> mImageUrls;

    public ImageJavascriptInterface(Fragment fragment, List<String> imageUrls) {
        mFragment = fragment;
        mImageUrls = imageUrls;
    }

    @JavascriptInterface
    public void openImage(String url) {
        if (mFragment.getContext() == null || mImageUrls == null || mImageUrls.isEmpty()) {
            return;
        }
        int position = Math.max(mImageUrls.indexOf(url), 0);
        BigImageUtils.showBigImage(mFragment.getContext(), mImageUrls, position);
    }
}
