/*
 * Fetches the subject list and passes it to the view. An empty server reply is turned into an
 * empty list, so the view's empty-state path handles it. Any other failure reaches the view as an
 * error message.
 */
package com.brivolix.yizhan.store.BBCSubject;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class YzSubjectListPresenter extends BasePresenter<YzSubjectListContract.View> implements YzSubjectListContract.Presenter {

    public YzSubjectListPresenter(YzSubjectListContract.View view, BaseSchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestSubjectList() {
        Disposable disposable = NetWorkManager.getRequest().requestSubjectList().compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(list -> {
                    if (mView == null) {
                        return;
                    }
                    // The list is forwarded unchanged, with no null check.
                    mView.onSubjectListSuccess(list);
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
                            // An empty reply becomes an empty list, so the fragment shows its "no
                            // subjects" placeholder rather than an error.
                            mView.onSubjectListSuccess(new ArrayList<>());
                        }
                    }
                });
        // Collected with the presenter's other subscriptions in the shared composite.
        mCompositeDisposable.add(disposable);
    }
}
