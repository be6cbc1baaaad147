/*
 * Fetches station lists, the nearest stations, banners and areas over the network and passes each
 * result to the station view. Every request follows the same chain: choose the remote call, parse
 * it with ResponseTransformer.handleResult, apply threading from the scheduler provider, then
 * subscribe with a success lambda and an OnError handler. Results go to mView, which comes from
 * BasePresenter, and each subscription is added to the inherited mCompositeDisposable. An empty
 * result reaches the view as an empty ArrayList through emptySuccess, and failures reach onError
 * with their message.
 */
package com.brivolix.yizhan.station;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class YzStationPresenter extends BasePresenter<YzStationContract.View> implements YzStationContract.Presenter {

    public YzStationPresenter(YzStationContract.View view, BaseSchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestStationList(Double latitude, Double longitude) {
        // Both coordinates must be non-null to query by position; if either is null the unfiltered
        // list is requested instead, e.g. (31.2, null) falls back to requestStationList.
        Disposable disposable = (latitude != null && longitude != null
                ? NetWorkManager.getRequest().requestStationListByPosition(latitude, longitude)
                : NetWorkManager.getRequest().requestStationList())
                .compose(ResponseTransformer.handleResult())  // 统一解析返回数据
                .compose(schedulerProvider.applySchedulers()) // 统一线程控制
                .subscribe(datas -> {
                    // The view can be gone by the time the response arrives, so the data is
                    // delivered only while mView is set.
                    if (mView != null) {
                        ((YzStationContract.View) mView).onStationListSuccess(datas);
                    }
                }, new OnError() {
                    // An empty result is passed on as an empty list, so the view handles it
                    // through the same success callback as real data.
                    @Override
                    public void emptySuccess(String message) {
                        ((YzStationContract.View) mView).onStationListSuccess(new ArrayList<>());
                    }

                    @Override
                    public void error(String message) {
                        if (mView != null) {
                            ((YzStationContract.View) mView).onError(message);
                        }
                    }
                });
        // Kept in the shared composite so this pending request can be disposed together with the
        // presenter's other requests.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestNearestStation(Double latitude, Double longitude){
        // Unlike requestStationList there is no fallback here: the coordinates are passed as
        // given, and results go to onLocalStationSuccess rather than the main list.
        Disposable disposable = NetWorkManager.getRequest().requestNearestStationList(latitude, longitude)
                .compose(ResponseTransformer.handleResult())  // 统一解析返回数据
                .compose(schedulerProvider.applySchedulers()) // 统一线程控制
                .subscribe(datas -> {
                    if (mView != null) {
                        ((YzStationContract.View) mView).onLocalStationSuccess(datas);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String message) {
                        ((YzStationContract.View) mView).onLocalStationSuccess(new ArrayList<>());
                    }

                    @Override
                    public void error(String message) {
                        if (mView != null) {
                            ((YzStationContract.View) mView).onError(message);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestStationByCityName(String cityName, Double latitude, Double longitude){
        // Same fallback rule as requestStationList: with both coordinates the city query also
        // carries the position, otherwise only the city name is sent; both paths share
        // onStationListSuccess.
        Disposable disposable = (latitude != null && longitude != null
                ? NetWorkManager.getRequest().requestCityStationByLocation(cityName, latitude, longitude)
                : NetWorkManager.getRequest().requestStationByCityName(cityName))
                  .compose(ResponseTransformer.handleResult())  // 统一解析返回数据
                  .compose(schedulerProvider.applySchedulers())     // 统一线程控制
                  .subscribe(datas -> {
                      if (mView != null) {
                          ((YzStationContract.View) mView).onStationListSuccess(datas);
                      }
                  }, new OnError() {
                      @Override
                      public void emptySuccess(String message) {
                          ((YzStationContract.View) mView).onStationListSuccess(new ArrayList<>());
                      }

                      @Override
                      public void error(String message) {
                          if (mView != null) {
                              ((YzStationContract.View) mView).onError(message);
                          }
                      }
                  });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestStationBanner(){
        // Banner items go to onBannerSuccess; an empty response hands the banner an empty list.
        Disposable disposable = NetWorkManager.getRequest().requestStationBanner()
                .compose(ResponseTransformer.handleResult())  // 统一解析返回数据
                .compose(schedulerProvider.applySchedulers()) // 统一线程控制
                .subscribe(datas -> {
                    if (mView != null) {
                        ((YzStationContract.View) mView).onBannerSuccess(datas);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String message) {
                        ((YzStationContract.View) mView).onBannerSuccess(new ArrayList<>());
                    }

                    @Override
                    public void error(String message) {
                        if (mView != null) {
                            ((YzStationContract.View) mView).onError(message);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }


    @Override
    public void requestAreaList(){
        // Area entries go to onAreaListSuccess, with an empty list standing in for an empty
        // response.
        Disposable disposable = NetWorkManager.getRequest().requestAreaList()
                .compose(ResponseTransformer.handleResult())  // 统一解析返回数据
                .compose(schedulerProvider.applySchedulers()) // 统一线程控制
                .subscribe(datas -> {
                    if (mView != null) {
                        ((YzStationContract.View) mView).onAreaListSuccess(datas);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String message) {
                        ((YzStationContract.View) mView).onAreaListSuccess(new ArrayList<>());
                    }

                    @Override
                    public void error(String message) {
                        if (mView != null) {
                            ((YzStationContract.View) mView).onError(message);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
