package com.brivolix.yizhan.home;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.global.SPKey;
import com.brivolix.yizhan.home.data.bean.JPushUser;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.DataCacheManager;
import com.brivolix.yizhan.utils.ImageCacheUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Every request is added to mCompositeDisposable so it can be disposed with the presenter;
 * callbacks check mView because the view may already be detached.
 */
public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    /**
     * 获取版本
     */
    @Override
    public void requestAppVersion(int version) {
        // Sent as "type"="android" plus the version string.
        Map<String, String> args = new HashMap<>();
        args.put("type", "android");
        args.put("version", String.valueOf(version));
        Disposable disposable = NetWorkManager.getRequest()
                .requestAppVersion(args)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(version1 -> {
                    if (mView != null) {
                        mView.onVersionSuccess(version1);
                    }
                }, new OnError() {
                    // Version check failures are silent; the view gets no callback.
                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void emptySuccess(String msg) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestHomeInfo() {
        Disposable disposable = NetWorkManager.getRequest().requestHomeInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(homeInfoVO -> {
                    // A null body is not forwarded to the view.
                    if (mView != null && homeInfoVO != null) {
                        mView.onHomeInfoSuccess(homeInfoVO);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /*
     * 绑定极光推送注册ID，成功后标记为无需再绑定 */
    @Override
    public void requestBindPush(Context context) {
        final JPushUser jPushUser = new JPushUser();
        jPushUser.setPlatform("android");
        jPushUser.setRegistrationId(JPushInterface.getRegistrationID(context));
        Disposable disposable = NetWorkManager.getRequest()
                .requestBindPush(jPushUser)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(s -> {
                    // Only a success clears the flag; on error it stays set, so binding can be
                    // attempted again.
                    SPUtils.getInstance().put(SPKey.IS_NEED_BIND, false);
                }, new OnError() {
                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void emptySuccess(String msg) {
                        // An empty-success response also counts as bound.
                        SPUtils.getInstance().put(SPKey.IS_NEED_BIND, false);
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 获取未读消息
     */
    @Override
    public void requestUnReadMsgCount() {
        Disposable disposable = NetWorkManager.getRequest().requestUnReadMsgCount()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(msgCountBean -> {
                    if (mView != null && msgCountBean != null) {
                        mView.onUnReadMsgCount(msgCountBean);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {

                    }
                });
        mCompositeDisposable.add(disposable);

    }

    @Override
    public void requestRecommendGoods(Integer curPage, Integer page) {
        Map<String, String> args = new HashMap<>();
        // A null curPage or page throws NullPointerException here.
        args.put("curpage", curPage.toString());
        args.put("page", page.toString());
        // The "recommend" flag is always sent as "1".
        args.put("recommend", "1");

        Disposable disposable = NetWorkManager.getRequest().requestBBCRecommendGoods(args)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(goodsListVo -> {
                    if (mView != null && goodsListVo != null) {
                        mView.onRecommendGoodsSuccess(goodsListVo);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    /**
     * 获取用户信息并缓存到本地
     */
    @Override
    public void getUserInfo() {
        Disposable subscribe = NetWorkManager
                .getRequest()
                .getUserDetail()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(userInfo -> {
                    // The profile is cached only while the view is attached; otherwise the
                    // response is dropped.
                    if (mView != null && userInfo != null) {
                        SPUtils.getInstance().put(SPKey.IS_LOGIN, true);
                        // Throws NullPointerException if the response has no userId.
                        SPUtils.getInstance().put(SPKey.KEY_USER_ID, userInfo.getUserId().longValue());
                        SPUtils.getInstance().put(SPKey.KEY_COVER_URL, userInfo.getAvatar());
                        SPUtils.getInstance().put(SPKey.KEY_NICK_NAME, userInfo.getUserName());
                        // The mobile number is stored as both user name and phone, while the user
                        // name goes to the nickname key.
                        SPUtils.getInstance().put(SPKey.KEY_USER_NAME, userInfo.getMobile());
                        SPUtils.getInstance().put(SPKey.KEY_PHONE, userInfo.getMobile());
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {

                    }
                });
        mCompositeDisposable.add(subscribe);
    }


    /*
     * 获取启动页广告
     * */
    @Override
    public void requestSplashAd(Context context) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestSplashAd()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(appAd -> {
                    // Cached only while the view is attached and the ad is non-null.
                    if (mView != null && appAd != null) {
                        // Saved as JSON text so the splash ad can be read later without a request.
                        DataCacheManager.saveCacheFile(context, DataCacheManager.SPLASH_AD_FILENAME, JSON.toJSONString(appAd));
                        // Preloads the ad image into the cache.
                        ImageCacheUtils.asyncImage(context, appAd.getAdImg(), null);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                    }

                    @Override
                    public void emptySuccess(String msg) {
                        // An empty response means no ad, so the cached file is deleted and a stale
                        // ad is not shown.
                        DataCacheManager.deleteCacheFile(context, DataCacheManager.SPLASH_AD_FILENAME);
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
