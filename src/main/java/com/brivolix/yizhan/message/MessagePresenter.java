package com.brivolix.yizhan.message;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;

import io.reactivex.disposables.Disposable;

/**
 * Loads the unread counts shown beside each entry of the message centre.
 */
public class MessagePresenter extends BasePresenter<MessageContract.View> implements MessageContract.Presenter {

    public MessagePresenter(MessageContract.View view, BaseSchedulerProvider provider) {
        super(view, provider);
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
}
