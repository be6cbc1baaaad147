package com.brivolix.yizhan.utils;

import android.content.Context;
import android.webkit.WebView;

import com.brivolix.yizhan.BBCBrowser.BBCUtils;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

/**
 * Visits reported on each app start; failures are ignored.
 */
public class StatisticsUtils {

    private static StatisticsUtils instance;

    private WebView mBbcHomeView;

    public static StatisticsUtils getInstance() {
        if (instance == null) {
            synchronized (StatisticsUtils.class) {
                if (instance == null) {
                    instance = new StatisticsUtils();
                }
            }
        }
        return instance;
    }

    //每日登录积分
    public void addScoreLogin() {
        NetWorkManager.getRequest().addScoreLogin()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(map -> {
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                    }

                    @Override
                    public void error(String errorMsg) {
                    }
                });
    }

    /**
     * Opens the BBC shop home page (with the token) in an off-screen WebView, so the shop counts
     * the visit and its session cookies are in place for the shop pages the app shows later.
     */
    public void bbcHome(Context context) {
        try {
            mBbcHomeView = new WebView(context);
            mBbcHomeView.getSettings().setJavaScriptEnabled(true);
            mBbcHomeView.getSettings().setDomStorageEnabled(true);
            mBbcHomeView.loadUrl(BBCUtils.getStoreHome());
        } catch (Exception e) {
            //设备上没有可用的 WebView
            e.printStackTrace();
        }
    }
}
