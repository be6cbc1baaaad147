/*
 * Loads data for the goods-by-category screen over the network and passes it to the view. Every
 * request method follows the same chain: a call on NetWorkManager's request object,
 * ResponseTransformer.handleResult to unwrap the response, the scheduler provider's schedulers,
 * then a subscribe. Its success branch forwards the payload, and its OnError splits failures into
 * error and emptySuccess. Each subscription is added to mCompositeDisposable from BasePresenter,
 * so pending calls can be disposed together. Results reach four view callbacks:
 * onRecommendSuccess, onChildClassifySuccess, onClassifyGoodSuccess and onObjectGoodSuccess.
 */
package com.brivolix.yizhan.store.classify;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ClassifyGoodPresenter extends BasePresenter<ClassifyGoodContract.View> implements ClassifyGoodContract.Presenter {
    public ClassifyGoodPresenter(ClassifyGoodContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestClassifyRecommend(Long typeId) {
        // Fetches recommended goods for a category. A success reaches the view only when both the
        // view and the list are non-null, so a null payload is dropped without a callback.
        Disposable disposable = NetWorkManager.getRequest().requestClassifyRecommend(typeId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(goods -> {
                    if (mView != null && goods != null) mView.onRecommendSuccess(goods);
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) mView.onError(msg);
                    }

                    @Override
                    public void emptySuccess(String msg) {
                        // An empty result is turned into an empty list, so the view gets it
                        // through the same success callback as real data.
                        mView.onRecommendSuccess(new ArrayList<>());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestSubjectRecommend(Long subjectId) {
        // Same flow as requestClassifyRecommend but keyed by subject id. Both feed
        // onRecommendSuccess, so the view cannot tell which request a list came from.
        Disposable disposable = NetWorkManager.getRequest().requestSubjectIdRecommend(subjectId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(goods -> {
                    if (mView != null && goods != null) mView.onRecommendSuccess(goods);
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) mView.onError(msg);
                    }

                    @Override
                    public void emptySuccess(String msg) {
                        mView.onRecommendSuccess(new ArrayList<>());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestChildClassify(Long typeId) {
        // Fetches the child categories under typeId. An empty result arrives as an empty list
        // through onChildClassifySuccess.
        Disposable disposable = NetWorkManager.getRequest().requestChildClassify(typeId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(classifies -> {
                    if (mView != null && classifies != null)
                        mView.onChildClassifySuccess(classifies);
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) mView.onError(msg);
                    }

                    @Override
                    public void emptySuccess(String msg) {
                        mView.onChildClassifySuccess(new ArrayList<>());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestClassifyGood(int position, Long subTypeId, int sort, int pageNo, int pageSize) {
        // position is not sent to the server. It is carried through the lambdas and handed back
        // with the goods, including in the empty-list case, so the view can route each page to the
        // slot that asked for it. sort, pageNo and pageSize go to the request unchanged. For
        // example, position 2 with page 1 of size 20 comes back as onClassifyGoodSuccess(2, list).
        Disposable disposable = NetWorkManager.getRequest().requestClassifyGoodBySort(subTypeId, sort, pageNo, pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(goodNotes -> {
                    if (mView != null && goodNotes != null)
                        mView.onClassifyGoodSuccess(position, goodNotes);
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) mView.onError(msg);
                    }

                    @Override
                    public void emptySuccess(String msg) {
                        mView.onClassifyGoodSuccess(position, new ArrayList<>());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestObjectGood(Long objectId, int sort, int pageNo, int pageSize) {
        // Fetches goods for one object id, paged and sorted like requestClassifyGood but without a
        // position. Results go to onObjectGoodSuccess.
        Disposable disposable = NetWorkManager.getRequest().requestObjectGoodBySort(objectId, sort, pageNo, pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(goodNotes -> {
                    if (mView != null && goodNotes != null)
                        mView.onObjectGoodSuccess(goodNotes);
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) mView.onError(msg);
                    }

                    @Override
                    public void emptySuccess(String msg) {

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestNearestGood(double lat, double lng) {
        // Coordinates go to the request as strings in a map built with String.valueOf(double), so
        // lat 31.23 and lng 121.47 become "31.23" and "121.47". Insertion order has no effect in a
        // HashMap.
        Map<String, String> map = new HashMap<>();
        map.put("lng", String.valueOf(lng));
        map.put("lat", String.valueOf(lat));
        Disposable disposable = NetWorkManager.getRequest().requestNearestGood(map)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(goodNotes -> {
                    // Shares onObjectGoodSuccess with requestObjectGood, so nearby results and
                    // object results land in the same view callback.
                    if (mView != null && goodNotes != null)
                        mView.onObjectGoodSuccess(goodNotes);
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) mView.onError(msg);
                    }

                    @Override
                    public void emptySuccess(String msg) {
                        mView.onObjectGoodSuccess(new ArrayList<>());
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestNearestRecommendGood(double lat, double lng) {
        Map<String, String> map = new HashMap<>();
        map.put("lng", String.valueOf(lng));
        map.put("lat", String.valueOf(lat));
        // Fetches nearby recommendations with the same coordinate map. Like the other recommend
        // calls, it reports through onRecommendSuccess and sends an empty list when the result is
        // empty.
        Disposable disposable = NetWorkManager.getRequest().requestNearestRecommendGood(map)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(goods -> {
                    if (mView != null && goods != null) mView.onRecommendSuccess(goods);
                }, new OnError() {
                    @Override
                    public void error(String msg) {
                        if (mView != null) mView.onError(msg);
                    }

                    @Override
                    public void emptySuccess(String msg) {
                        mView.onRecommendSuccess(new ArrayList<>());
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
