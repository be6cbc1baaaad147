/*
 * Runs the three consultation requests for the view. Each one builds a request through
 * NetWorkManager, unwraps the server response with ResponseTransformer, applies the scheduler
 * provider's threading and then forwards the result to the view. The OnError callback separates an
 * empty-result case from a real error. Every subscription is collected in mCompositeDisposable.
 */
package com.brivolix.yizhan.my.consult;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.my.bean.Consult;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//我的咨询
public class MyConsultPresenter extends BasePresenter<MyConsultContract.View> implements MyConsultContract.Presenter {
    public MyConsultPresenter(MyConsultContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestMyConsult() {
        // On success the list goes to the view. The empty-result case sends a new empty list
        // instead, which clears the list so its empty view appears.
        Disposable disposable = NetWorkManager.getRequest().requestMyConsult()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<Consult>>() {
                    @Override
                    public void accept(List<Consult> list) throws Exception {
                        // The null check skips delivery when no view is held.
                        if (mView != null) {
                            mView.onMyConsultSuccess(list);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        mView.onMyConsultSuccess(new ArrayList<>());
                    }

                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }
                });
        // Holding the disposable in the composite lets this pending request be disposed together
        // with the others.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestDeleteConsult(Long dialogueId) {
        // The response body is typed as a raw Map and ignored. Success in either form reports the
        // same dialogue ID back to the view.
        Disposable disposable = NetWorkManager.getRequest().requestDeleteConsult(dialogueId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map map) throws Exception {
                        if (mView != null) {
                            mView.onDeleteConsultSuccess(dialogueId);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        mView.onDeleteConsultSuccess(dialogueId);
                    }

                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestConsultReady(Long dialogueId) {
        // Marks a dialogue read on the server. Both a normal response and the empty-result case
        // call onReadySuccess with the requested ID, which the fragment uses to update its local
        // read flag.
        Disposable disposable = NetWorkManager.getRequest().requestConsultReady(dialogueId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map map) throws Exception {
                        if (mView != null) {
                            mView.onReadySuccess(dialogueId);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        mView.onReadySuccess(dialogueId);
                    }

                    @Override
                    public void error(String msg) {
                        // Errors go only to onError, so the local read flag stays unchanged.
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
