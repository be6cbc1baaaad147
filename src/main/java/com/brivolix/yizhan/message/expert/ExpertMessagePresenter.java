/*
 * Runs the two network calls of the expert-reply screen with RxJava. Both go through
 * ResponseTransformer.handleResult and the scheduler provider's schedulers, and each subscription
 * is added to mCompositeDisposable.
 */
package com.brivolix.yizhan.message.expert;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.expert.bean.MessageRecord;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;

public class ExpertMessagePresenter extends BasePresenter<ExpertMessageContract.View> implements ExpertMessageContract.Presenter {

    public ExpertMessagePresenter(ExpertMessageContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestConsultMessage() {
        // Fetches the reply list and hands it to the view; on an error, its message is passed to
        // onError.
        Disposable disposable = NetWorkManager.getRequest().requestConsultMessage()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<MessageRecord>>() {
                    @Override
                    public void accept(List<MessageRecord> messageRecords) throws Exception {
                        // The null check skips delivery if the view is gone by the time the
                        // response arrives.
                        if(mView != null){
                            mView.onConsultMessageSuccess(messageRecords);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String message) {
                    }

                    @Override
                    public void error(String message) {
                        if(mView != null){
                            mView.onError(message);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestConsultReady() {
        // Sends the status-switch request. The response is ignored, and failures are dropped
        // without telling the view.
        Disposable disposable = NetWorkManager.getRequest().requestConsultReady()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map map) throws Exception {

                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String message) {
                    }

                    @Override
                    public void error(String message) {
                    }
                });
        // Kept with the other subscriptions so it can be disposed along with them.
        mCompositeDisposable.add(disposable);
    }
}
