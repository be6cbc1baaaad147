/*
 * Fetches a station's goods page by page with a sort option, and fetches the station's info,
 * delivering each result to the bound view. Both requests use the same chain: the network call,
 * then ResponseTransformer.handleResult, then the scheduler provider's schedulers, then a
 * subscribe. Each subscription is added to the mCompositeDisposable inherited from BasePresenter.
 * Failures arrive through an OnError with two branches: emptySuccess for an empty response and
 * error for a message.
 */
package com.brivolix.yizhan.station.shop;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class YzGoodPresenter extends BasePresenter<YzGoodContract.View> implements YzGoodContract.Presenter {

    public YzGoodPresenter(YzGoodContract.View mView, SchedulerProvider schedulerProvider) {
        super(mView, schedulerProvider);
    }

    @Override
    public void requestYzGood(Long stationId, int page, int pageSize, int sortType) {
        // The arguments pass to the request unchanged, so page numbering and the meaning of
        // sortType follow the server's rules.
        Disposable disposable = NetWorkManager.getRequest().requestStationGoodBySort(stationId, page, pageSize, sortType)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                    // The data is forwarded only when both the view and the data are non-null, so
                    // a null payload is dropped silently.
                    if (mView !=  null && null != data) mView.onYzGoodSuccess(data);
                }, new OnError() {
                    @Override
                    public void emptySuccess(String data) {
                        // An empty goods response is reported as a success with an empty list, so
                        // the view handles "no more goods" the same way it handles a normal page.
                        if (mView !=  null ) mView.onYzGoodSuccess(new ArrayList<>());
                    }

                    @Override
                    public void error(String msg) {
                        if (mView !=  null ) mView. onError(msg);
                    }
                });
        // The subscription is kept in the container shared by every request of this presenter.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestYzInfo(Long stationId) {
        Disposable disposable = NetWorkManager.getRequest().requestYzInfo(stationId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(data -> {
                    if (mView !=  null && null != data) mView.onYzInfoSuccess(data);
                }, new OnError() {
                    @Override
                    public void emptySuccess(String data) {
                        // Unlike the goods request, an empty station-info response is treated as a
                        // failure and reported to the view with a fixed message.
                        mView. onError("驿站信息获取异常，请稍后重试！");
                    }

                    @Override
                    public void error(String msg) {
                        if (mView !=  null ) mView. onError(msg);
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
