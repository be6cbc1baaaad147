package com.brivolix.yizhan.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.brivolix.yizhan.BBCBrowser.BBCUtils;
import com.brivolix.yizhan.http.Request;

/**
 * Covers come either as full URLs or as paths on the app's server; paths are resolved against the
 * same base URL that NetWorkManager uses.
 */
public class UrlUtil {

    public static String coverUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String host = System.getProperty("yizhan.host", Request.HOST);
        return host + (url.startsWith("/") ? url.substring(1) : url);
    }

    /** Whether a link is on the app's server or its shop, the two hosts that the login token already goes to. */
    public static boolean isOwnHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(System.getProperty("yizhan.host", Request.HOST)).getHost())
                || host.equals(Uri.parse(BBCUtils.getStoreHome()).getHost()));
    }
}
