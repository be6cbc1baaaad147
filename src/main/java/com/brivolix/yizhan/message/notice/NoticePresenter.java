/*
 * Loads one notice for NoticeFragment: the request chosen by the system flag is run through the
 * shared result handler and scheduler setup, and its outcome goes to the view's success or error
 * callback.
 */
package com.brivolix.yizhan.message.notice;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class NoticePresenter extends BasePresenter<NoticeContract.View> implements NoticeContract.Presenter {

    public NoticePresenter(NoticeContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestNoticeInfo(Long id, boolean isSys) {

        // system notices and station notices come from different endpoints
        Disposable subscribe = (isSys ? NetWorkManager.getRequest().requestSysNoticeInfo(id)
                : NetWorkManager.getRequest().requestYzNoticeInfo(id))
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(notice -> {
                    // A result that arrives while no view is attached, or a null notice, is
                    // dropped without any callback.
                    if (mView != null && notice != null) {
                        mView.onNoticeInfoSuccess(notice);
                    }
                }, new OnError() {

                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String emptyMsg) {

                    }

                });
        // Kept in the presenter's composite so this request can be disposed together with the
        // presenter's other subscriptions.
        mCompositeDisposable.add(subscribe);
    }
}
