/*
 * Fetches point records for the view. requestJfRecords calls the network request, unwraps the
 * response through ResponseTransformer, applies the provider's schedulers and subscribes. Data
 * goes to onJfRecordSuccess, an empty success is delivered as null, and errors go to onError as a
 * message.
 */
package com.brivolix.yizhan.signin.record;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.signin.bean.BBCPointRecordVo;

import io.reactivex.disposables.Disposable;

public class JfRecordPresenter extends BasePresenter<JfRecordContract.View> implements JfRecordContract.Presenter {
    public JfRecordPresenter(JfRecordContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestJfRecords(int page,int pageSize) {
        Disposable subscribe = NetWorkManager.getRequest().requestPointRecord(page, pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(sign -> {
                    // The view may be gone by the time the response arrives, so delivery checks it
                    // first.
                    if (mView != null) {
                        mView.onJfRecordSuccess(sign);
                    }
                }, new OnError() {
                    // This OnError callback handles a success that carries no data and reports it
                    // as null; the fragment ignores null.
                    @Override
                    public void emptySuccess(String msg) {
                        mView.onJfRecordSuccess(null);
                    }

                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }
                });

        // Adding the subscription to mCompositeDisposable means disposing that composite also
        // cancels this request.
        mCompositeDisposable.add(subscribe);
    }
}
