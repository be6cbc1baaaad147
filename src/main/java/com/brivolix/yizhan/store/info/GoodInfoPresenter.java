/*
 * Loads one good's details and records a footprint for it. Both requests use the same
 * NetWorkManager, handleResult and scheduler chain, and add their subscriptions to
 * mCompositeDisposable. start and destroy do nothing.
 */
package com.brivolix.yizhan.store.info;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

public class GoodInfoPresenter extends BasePresenter<GoodInfoContract.View> implements GoodInfoContract.Presenter {
  public GoodInfoPresenter(GoodInfoContract.View view, SchedulerProvider schedulerProvider) {
    super(view, schedulerProvider);
  }

  @Override
  public void start() {

  }

  @Override
  public void destroy() {

  }

  @Override
  public void requestGoodInfo(Long goodId) {
    Disposable disposable = NetWorkManager.getRequest().getGoodInfo(goodId)
            .compose(ResponseTransformer.handleResult())
            .compose(schedulerProvider.applySchedulers())
            .subscribe(info -> {
              // A non-null good goes to onGoodInfoSuccess, which then triggers
              // requestAddFootPrint.
              if (mView != null && info != null) mView.onGoodInfoSuccess(info);
            }, new OnError() {
              @Override
              public void error(String msg) {
                // A failure goes to onInfoError, which in the fragment closes the screen. An empty
                // result only shows a try-again-later toast through onError.
                if (mView != null) mView.onInfoError(msg);
              }

              @Override
              public void emptySuccess(String msg) {
                mView.onError("商品信息获取异常，请稍后重试！");
              }
            });
    mCompositeDisposable.add(disposable);
  }

  @Override
  public void requestAddFootPrint(Long goodId) {
    // The result and both failure paths are ignored, so a failed footprint never reaches the view.
    Disposable disposable = NetWorkManager.getRequest().requestAddFootPrint(goodId)
            .compose(ResponseTransformer.handleResult())
            .compose(schedulerProvider.applySchedulers())
            .subscribe(map -> {
            }, new OnError() {
              @Override
              public void error(String msg) {

              }

              @Override
              public void emptySuccess(String msg) {

              }
            });
    mCompositeDisposable.add(disposable);
  }
}
