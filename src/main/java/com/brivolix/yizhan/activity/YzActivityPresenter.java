/*
 * Fetches the activity list for the list view. A null or empty id calls the parameterless request,
 * and any other id calls the id-filtered one. ResponseTransformer unwraps the response and the
 * scheduler provider sets its threads. A result goes to onMyActivitySuccess, an empty result
 * reported through OnError.emptySuccess becomes an empty list, and other failures go to onError.
 * The subscription is kept in mCompositeDisposable.
 */
package com.brivolix.yizhan.activity;

import android.text.TextUtils;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class YzActivityPresenter extends BasePresenter<YzActivityContract.View> implements YzActivityContract.Presenter {

    public YzActivityPresenter(YzActivityContract.View view, BaseSchedulerProvider provider) {
        super(view, provider);
    }

    @Override
    public void requestActivityList(String id) {
        Disposable disposable = (TextUtils.isEmpty(id)?NetWorkManager.getRequest().requestActivityList()
                :NetWorkManager.getRequest().requestActivityList(id))
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(res -> {
                    if (mView != null) {
                        mView.onMyActivitySuccess(res);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String err) {
                        // An empty result becomes an empty list, so the view shows its empty
                        // placeholder instead of an error toast.
                        mView.onMyActivitySuccess(new ArrayList<>());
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
