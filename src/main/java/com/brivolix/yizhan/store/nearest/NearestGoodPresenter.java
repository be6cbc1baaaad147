/*
 * Fetches goods near a coordinate, and recommended goods near it, then passes them to the view.
 * Both methods build the same map of `lng` and `lat` strings and call the matching
 * `NetWorkManager` request. Each result is unwrapped by `ResponseTransformer.handleResult`,
 * threaded by `schedulerProvider`, and its subscription is added to `mCompositeDisposable`. A
 * success with a null list is dropped. `OnError` turns an empty success into an empty list for the
 * view, and turns an error into `onError`.
 */
package com.brivolix.yizhan.store.nearest;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NearestGoodPresenter extends BasePresenter<NearestGoodContract.View> implements NearestGoodContract.Presenter{

    public NearestGoodPresenter(NearestGoodContract.View mView, SchedulerProvider schedulerProvider) {
        super(mView, schedulerProvider);
    }

    @Override
    public void requestNearestGood(double latitude, double longitude) {
        Map<String,String> param = new HashMap<>();
        // `String.valueOf` writes the double as it stands; for example, 121.47 becomes "121.47".
        param.put("lng",String.valueOf(longitude));
        param.put("lat", String.valueOf(latitude));

        Disposable subscribe = NetWorkManager.getRequest()
                .requestNearestGood(param)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(list -> {
                    // A missing view or a null list ends the callback with no effect.
                    if (mView == null) return;
                    if(list == null) return;
                    mView.onNearestGoodSuccess(list);
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        // The empty list reaches `onNearestGoodSuccess`, which appends nothing to
                        // the grid but still sets `mGoods`.
                        mView.onNearestGoodSuccess(new ArrayList<>());
                    }

                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }
                });
        // Adding the subscription to the composite lets it be disposed together with the
        // presenter's other requests.
        mCompositeDisposable.add(subscribe);
    }

    @Override
    public void requestNearestRecommendGood(double latitude, double longitude) {
        Map<String,String> param = new HashMap<>();
        param.put("lng",String.valueOf(longitude));
        param.put("lat", String.valueOf(latitude));

        // Same flow as `requestNearestGood`, but the results go to `onRecommendSuccess`.
        Disposable subscribe = NetWorkManager.getRequest()
                .requestNearestRecommendGood(param)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(list -> {
                    if (mView == null) return;
                    if(list == null) return;
                    mView.onRecommendSuccess(list);
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        // An empty list makes the fragment hide the recommend section.
                        mView.onRecommendSuccess(new ArrayList<>());
                    }

                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }
                });
        mCompositeDisposable.add(subscribe);
    }
}
