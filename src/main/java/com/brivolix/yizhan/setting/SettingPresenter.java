/*
 * Runs the settings screen's two server calls, the version check and account cancellation, and
 * reports each outcome to the view. Both take the same path: the request goes through
 * ResponseTransformer.handleResult and the scheduler provider, the view is called only while mView
 * is non-null, and the Disposable joins mCompositeDisposable. A normal result and an empty reply
 * lead to the same success callback, and only error reaches onError.
 */
package com.brivolix.yizhan.setting;

import com.blankj.utilcode.util.Utils;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.home.data.bean.AppVersion;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings presenter: version check and account cancellation.
 */
public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    public SettingPresenter(SettingContract.View view, BaseSchedulerProvider provider) {
        super(view, provider);
    }

    @Override
    public void getVersionInfo() {
        // Same body as HomePresenter.requestAppVersion: "type"="android" plus the version code.
        Map<String, String> args = new HashMap<>();
        args.put("type", "android");
        // The version code is sent as a decimal string because the argument map holds only
        // strings.
        args.put("version", String.valueOf(CommonUtils.packageCode(Utils.getApp())));
        Disposable disposable = NetWorkManager.getRequest().requestAppVersion(args)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<AppVersion>() {
                    @Override
                    public void accept(AppVersion appVersion) throws Exception {
                        // The returned AppVersion is not passed on; the view learns only that the
                        // check finished without error.
                        if (mView != null) {
                            mView.onCheckVersionSuccess();
                        }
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
                        if (mView != null) {
                            mView.onCheckVersionSuccess();
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void bye() {
        // An empty reply also counts as cancelled.
        Disposable disposable = NetWorkManager.getRequest().byeBye()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map map) throws Exception {
                        if (mView != null) {
                            // The content of the response map is ignored; receiving it is enough
                            // to call byeBack.
                            mView.byeBack();
                        }
                    }
                }, new OnError() {
                    // On failure byeBack is not called, so the view learns of a failed
                    // cancellation only through onError.
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {
                        if (mView != null) {
                            mView.byeBack();
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
