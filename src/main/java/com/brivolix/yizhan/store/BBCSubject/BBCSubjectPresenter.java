/*
 * Loads the subject detail data and sends it to the view. Each request goes through
 * ResponseTransformer.handleResult and the provider's schedulers. Results and errors reach the
 * view through its contract callbacks. Each subscription is added to the shared
 * mCompositeDisposable.
 */
package com.brivolix.yizhan.store.BBCSubject;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class BBCSubjectPresenter extends BasePresenter<BBCSubjectContract.View> implements BBCSubjectContract.Presenter {

    public BBCSubjectPresenter(BBCSubjectContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestSubjectInfo(Long subjectId) {
        Disposable disposable = NetWorkManager.getRequest().requestSubjectInfo(subjectId).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(subject -> {
                    // A detached view means the reply is dropped. A null subject is also dropped,
                    // and no callback fires.
                    if (mView == null) {
                        return;
                    }
                    if (subject != null) {
                        mView.onSubjectInfoSuccess(subject);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        // An empty reply reports a fixed "subject does not exist" message. Through
                        // onSubjectInfoError this closes the screen.
                        mView.onSubjectInfoError("专题不存在！");
                    }

                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onSubjectInfoError(msg);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestClassifyData(Long subjectId) {
        Disposable disposable = NetWorkManager.getRequest().requestSubjectClassify(subjectId).compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(list -> {
                    // A null list is ignored. Otherwise the list is passed on even if it is empty,
                    // and the fragment skips empty groups.
                    if (mView == null) {
                        return;
                    }
                    if (list != null) {
                        mView.onClassifyDataSuccess(list);;
                    }
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {}
                });
        mCompositeDisposable.add(disposable);
    }
}
