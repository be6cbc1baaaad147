/*
 * Loads the points rules from the network and hands the resulting string to the view. The response
 * is unwrapped by ResponseTransformer and switched onto threads by the scheduler provider. The
 * subscription is stored in the base presenter's composite so it can be disposed along with it.
 */
package com.brivolix.yizhan.my.jifen;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class JfRulePresenter extends BasePresenter<JfRuleContract.View> implements JfRuleContract.Presenter{

    public JfRulePresenter(JfRuleContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestRuleInfo() {
        Disposable disposable = NetWorkManager.getRequest().requestJfRuleInfo()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(s -> {
                    // The view may already be detached when the response arrives, and a null
                    // result is dropped rather than passed on.
                    if (mView != null && s != null){
                        mView.onRuleInfoSuccess(s);
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null){
                            mView.onError(msg);
                        }
                    }

                    // An empty-success response is ignored, so the view keeps whatever content it
                    // already shows.
                    @Override
                    public void emptySuccess(String msg) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
