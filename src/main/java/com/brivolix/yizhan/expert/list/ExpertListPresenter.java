/*
 * Fetches one classify's experts for ExpertListFragment. The request params are built as strings
 * and sent through NetWorkManager. The response is unwrapped by ResponseTransformer and switched
 * to the threads from SchedulerProvider, and the subscription is kept in the shared composite.
 */
package com.brivolix.yizhan.expert.list;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.expert.bean.ExpertSortType;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ExpertListPresenter extends BasePresenter<ExpertListContract.View>
    implements ExpertListContract.Presenter {

  public ExpertListPresenter(ExpertListContract.View view, SchedulerProvider schedulerProvider) {
    super(view, schedulerProvider);
  }

  @Override public void requestExpertsByClassify(Long classifyId, ExpertSortType sortType) {
    Map<String, String> params = new HashMap<>();
    // The fragment calls this only with a non-null id, so the value is the id's decimal text; for
    // example, 12 becomes "12".
    params.put("classifyId", String.valueOf(classifyId));
    // The sort type is sent as its enum ordinal, so the order of the ExpertSortType constants is
    // part of the request; the third constant, for example, is sent as "2".
    params.put("sortType", String.valueOf(sortType.ordinal()));
    Disposable disposable = NetWorkManager.getRequest().requestExpertListByClassifyId(params)
        .compose(ResponseTransformer.handleResult())
        .compose(schedulerProvider.applySchedulers())
        .subscribe(arrayList -> {
          if (mView != null && arrayList != null) {
            mView.onExpertsByClassify(arrayList);
          }
        }, new OnError() {
          @Override public void error(String errorMsg) {
            if (mView != null) {
              mView.onError(errorMsg);
            }
          }

          // An empty success calls nothing on the view.
          @Override public void emptySuccess(String errorMsg) {
          }
        });
    mCompositeDisposable.add(disposable);
  }
}
