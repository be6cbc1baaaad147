package com.brivolix.yizhan.utils;

import android.text.TextUtils;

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
}
