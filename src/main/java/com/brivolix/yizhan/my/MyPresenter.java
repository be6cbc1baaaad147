package com.brivolix.yizhan.my;

import com.blankj.utilcode.util.SPUtils;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.global.SPKey;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter of the "my" tab: profile, banner, unread count and the pick-up QR check.
 */
public class MyPresenter extends BasePresenter<MyContract.View> implements MyContract.Presenter {

    public MyPresenter(MyContract.View view, BaseSchedulerProvider provider) {
        super(view, provider);
    }

    @Override
    public void getUserInfo() {
        Disposable disposable = NetWorkManager.getRequest().getUserDetail()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(userInfo -> {
                    if (mView != null && userInfo != null) {
                        // Cached for the profile screen, which reads these keys.
                        SPUtils.getInstance().put(SPKey.KEY_COVER_URL, userInfo.getAvatar());
                        SPUtils.getInstance().put(SPKey.KEY_NICK_NAME, userInfo.getUserName());
                        mView.onUserInfo(userInfo);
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
    public void requestMyBanner() {
        Disposable disposable = NetWorkManager.getRequest().requestMyBanner()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(banners -> {
                    if (mView != null && banners != null) {
                        mView.onBannerSuccess(banners);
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
    public void requestParseQR(String order) {
        // The scanned text goes to the server as is, under "order".
        Map<String, String> params = new HashMap<>();
        params.put("order", order);
        Disposable disposable = NetWorkManager.getRequest().requestParseQR(params)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(bean -> {
                    if (mView != null && bean != null) {
                        mView.onParseQRSuccess(bean);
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
}
