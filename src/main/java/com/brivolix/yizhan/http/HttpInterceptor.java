/*
 * Adds headers to each outgoing OkHttp request and sets per-call timeouts before passing the
 * request on. An Authorization header is added when a token is stored, and a User-Agent header is
 * added always.
 */
package com.brivolix.yizhan.http;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.HaiXiaApplication;
import com.brivolix.yizhan.utils.SystemUtil;
import com.brivolix.yizhan.utils.VersionUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;

public class HttpInterceptor implements Interceptor {
    /**
     * Built on the first request and reused afterwards for as long as this interceptor instance
     * lives.
     */
    private String mUserAgent="";

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        okhttp3.Request.Builder builder = chain.request().newBuilder();
        // The token is read fresh on every request. When it is absent or empty, no Authorization
        // header is added.
        String authorization = SPUtils.getInstance().getString("KEY_TOKEN");
        if (!TextUtils.isEmpty(authorization)) {
            Log.d("sulk", "intercept: token present");
            builder.addHeader("Authorization", authorization);
        }
        if (TextUtils.isEmpty(mUserAgent)){
            // The result has the form "Mozilla/<app version> (Android <OS version>; <device
            // model>)".
            mUserAgent = String.format("Mozilla/%s (Android %s; %s)", VersionUtil.getAppVersionName(HaiXiaApplication.getMainContext()), SystemUtil.getSystemVersion(), SystemUtil.getSystemModel());
        }
        builder.addHeader("User-Agent",mUserAgent);
        // Sets a 15 second connect timeout and a 20 second read timeout for this call only.
        chain = chain.withConnectTimeout(15, TimeUnit.SECONDS).withReadTimeout(20, TimeUnit.SECONDS);
        return chain.proceed(builder.build());
    }
}
