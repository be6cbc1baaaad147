package com.brivolix.yizhan.message.sys;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

/**
 * Fetches system messages and marks one read. Every subscription goes into mCompositeDisposable so
 * they can be disposed together.
 */
public class SysMessagePresenter extends BasePresenter<SysMessageContract.View> implements SysMessageContract.Presenter {

    public SysMessagePresenter(SysMessageContract.View mView, SchedulerProvider provider) {
        super(mView, provider);
    }

    @Override
    public void requestSysMsg() {
        Disposable disposable = NetWorkManager.getRequest().requestSysMsg()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(messages -> {
                    // A null list is dropped, so the view keeps whatever it showed before.
                    if (null != mView && messages != null) {
                        mView.onSysMessage(messages);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (null != mView) {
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
    public void requestMsgReady(Long messageId) {
        Disposable disposable = NetWorkManager.getRequest().requestSysMsgReady(messageId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(aBoolean -> {
                    // The value itself is not inspected; any non-null reply counts as read.
                    if (null != mView && aBoolean != null) {
                        mView.onReaderSuccess(messageId);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        mView.onReaderSuccess(messageId);
                    }

                    @Override
                    public void error(String msg) {
                        if (null != mView) {
                            mView.onError(msg);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
