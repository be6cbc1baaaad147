/*
 * Sets up the application process: networking, the file downloader, foreground/background
 * tracking, the WeChat API, push and statistics. Before onCreate runs, attachBaseContext installs
 * crash reporting that keeps the main looper running after an exception and posts each stack trace
 * to a server on its own thread. Push is started in onCreate on both privacy paths, and the path
 * without consent first turns off collection. isPushInit lets the lifecycle callback start push
 * from MainActivity only when it has not been started yet. activityNumber counts started minus
 * stopped activities to find the moves between foreground and background.
 */
package com.brivolix.yizhan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.splash.SplashActivity;
import com.brivolix.yizhan.utils.StatisticsUtils;
import com.brivolix.yizhan.utils.SystemUtil;
import com.brivolix.yizhan.utils.VersionUtil;
import com.brivolix.yizhan.wxapi.Constants;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HaiXiaApplication extends Application {
 private final String Tag = "HaiXiaApplication";

    protected CompositeDisposable mCompositeDisposable;
    /**
     * Started minus stopped activities; 0 means no activity is visible.
     */
    private int activityNumber = 0;//统计 所有页面
    private boolean isPushInit = false;
    /**
     * Assigned in onCreate, so it is null for any code that reads it earlier.
     */
    private static Context mainContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created before anything can add a subscription to it.
        mCompositeDisposable = new CompositeDisposable();
        NetWorkManager.getInstance().init();
        FileDownloader.setup(this);
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        //初始化微信SDK
        initWxApi();

        // Both branches start push and record statistics; without consent, collection is turned
        // off first for this context.
        if (SplashActivity.isPrivacyReady()) {
            //极光推送初始化
            initPush();

            mainContext = getApplicationContext();

            StatisticsUtils.getInstance().addScoreLogin();
            StatisticsUtils.getInstance().bbcHome(getMainContext());

        } else {
            //未同意隐私政策
            JCollectionAuth.setAuth(this, false);//进行 设置禁用sdk权限
            initPush();
            mainContext = getApplicationContext();

            StatisticsUtils.getInstance().addScoreLogin();
            StatisticsUtils.getInstance().bbcHome(getMainContext());

        }


    }

    /*****极光推送初始化**/
    private void initPush() {
        /*
         * 关闭日志
         * */
        JPushInterface.setDebugMode(false);
        /**
         * 初始化jpush sdk
         * */
        JPushInterface.init(this);
        // Lets onActivityCreated skip a second initialisation.
        isPushInit = true;

    }

    /*****初始化微信SDK***/
    private void initWxApi() {
        // Any exception while creating or registering the API is printed and swallowed, so startup
        // continues.
        try {
            //初始化微信SDK
            Constants.wx_api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID", false);
            Constants.wx_api.registerApp("YOUR_WX_APP_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getMainContext() {
        return mainContext;
    }


    public static void setMainContext(Context mainContext) {

    }

    /*** 刷新登录授权信息*/
    private void refreshToken() {
        // The response passes through ResponseTransformer and the scheduler setup; the disposable
        // is kept in the composite so it can be disposed with the others.
        Disposable subscription = NetWorkManager.getRequest()
                .refreshToken()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map resultMap) throws Exception {

                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void emptySuccess(String msg) {

                    }
                });
        mCompositeDisposable.add(subscription);

    }


    /*** 统计前后台切换，主页面创建时确保推送已初始化 */
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Push is started here only if it is not running yet and the activity being created is
            // MainActivity.
            if (!isPushInit) {
                //确保初始化一次
                if (activity instanceof MainActivity) {
                    initPush();

                }

            }

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // A count of 0 before the increment means the first visible activity, so the app moved
            // to the foreground.
            if (activityNumber == 0) {
                //  从后台 到 前台
                Log.i(Tag, "app回到前台");
            }
            activityNumber++;
            Log.i(Tag, "activityNumber = " + activityNumber);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityNumber--;
            Log.i(Tag, "activityNumber = " + activityNumber);
            // Reaching 0 means the last visible activity stopped; for A started (1), B started
            // (2), A stopped (1), nothing is logged.
            if (activityNumber == 0) {
                // 从前台 到 后台
                Log.i(Tag, "app回到后台");
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


    /**
     * 捕获异常
     */
    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so the handlers cover the rest of startup.
        super.attachBaseContext(base);

        //只关注主线程异常
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The posted runnable runs a nested Looper.loop(); a Throwable thrown by any
                // main-thread message ends up in the catch, is reported, and the loop starts
                // again, so the main thread keeps handling messages.
                while (true) {
                    try {
                        Looper.loop();
                    } catch (Throwable e) {
                        uploadException("Looper.loop(): " + Arrays.toString(e.getStackTrace()));
                    }
                }
            }
        });

        //未捕获的异常上报
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Reports only the stack frames, without the exception type or message, and does
                // not pass the exception on.
                uploadException("UncaughtExceptionHandler: " + Arrays.toString(e.getStackTrace()));
            }
        });
    }


    private void uploadException(String toString) {
        // Each report gets a new thread because Android does not allow network calls on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Produces a string such as "Mozilla/<version name> (Android <system version>;
                    // <model>)".
                    String ua = String.format("Mozilla/%s (Android %s; %s)",
                            VersionUtil.getAppVersionName(HaiXiaApplication.getMainContext()),
                            SystemUtil.getSystemVersion(), SystemUtil.getSystemModel());
                    //上传给服务器
                    OkHttpClient client = new OkHttpClient();
                    JSONObject jsonObject = new JSONObject();

                    // getLong gives a default when the key is absent, so the contains check
                    // decides whether userId is sent.
                    Long user_id = SPUtils.getInstance().getLong("KEY_USER_ID");
                    if (SPUtils.getInstance().contains("KEY_USER_ID")) {
                        jsonObject.put("userId", user_id);
                    }
                    jsonObject.put("phoneType", ua);
                    jsonObject.put("logTxt", toString);

                    Request.Builder builder = new Request.Builder()
                            .url("https://api.example/prod-api/appLog/android")
                            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
                    Request request = builder.build();
                    // Blocking call on this worker thread; reading the body completes the
                    // response.
                    Response execute = client.newCall(request).execute();
                    ResponseBody body = execute.body();
                    body.string();

                    Log.e("error:", toString);
                } catch (IOException | JSONException  e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
