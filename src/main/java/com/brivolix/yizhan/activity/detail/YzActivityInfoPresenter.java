/*
 * Fetches one activity by id for the detail view. ResponseTransformer unwraps the response and the
 * scheduler provider sets its threads. A result goes to onActivityInfoSuccess. An empty result is
 * reported as the fixed error "活动不存在！", so the view closes just as on any other failure. The
 * subscription is kept in mCompositeDisposable.
 */
package com.brivolix.yizhan.activity.detail;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class YzActivityInfoPresenter extends BasePresenter<YzActivityInfoContract.View> implements YzActivityInfoContract.Presenter {

    public YzActivityInfoPresenter(YzActivityInfoContract.View view, SchedulerProvider provider) {
        super(view, provider);
    }

    @Override
    public void requestActivityInfo(Long id) {
            Disposable disposable = NetWorkManager.getRequest().requestActivityInfo(id)
                    .compose(ResponseTransformer.handleResult())
                    .compose(schedulerProvider.applySchedulers())
                    .subscribe(res -> {
                        if (mView != null) {
                            mView.onActivityInfoSuccess(res);
                        }
                    }, new OnError() {
                        @Override
                        public void emptySuccess(String err) {
                            // The list presenter turns an empty result into an empty list, but a
                            // detail page has nothing to render without an activity, so it is
                            // reported through onError.
                            mView.onError("活动不存在！");
                        }

                        @Override
                        public void error(String err) {
                            if (mView != null) {
                                mView.onError(err);
                            }
                        }
                    });
            mCompositeDisposable.add(disposable);
        }
}
