/*
 * Fetches equipment listings, the top list, classifications, a single item's details and a trial
 * request, and passes each result to the bound YzEquipContract.View. Every request method builds
 * the same chain: get the request interface from NetWorkManager, compose
 * ResponseTransformer.handleResult and the scheduler provider's transformer, then subscribe with a
 * success Consumer and an OnError handler. The Consumer forwards data only when both the view and
 * the data are non-null. The OnError emptySuccess branch either substitutes an empty list or
 * reports a fixed message, and its error branch forwards the error text. Each subscription goes
 * into the inherited mCompositeDisposable, so all in-flight calls share one disposal point.
 */
package com.brivolix.yizhan.equip;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.equip.bean.YzEquip;
import com.brivolix.yizhan.equip.bean.YzEquipClassfiy;
import com.brivolix.yizhan.equip.bean.YzEquipTop;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor hands the view and scheduler provider to BasePresenter, which supplies the
 * mView, schedulerProvider and mCompositeDisposable fields that every method below relies on.
 */
public class YzEquipPresenter extends BasePresenter<YzEquipContract.View> implements YzEquipContract.Presenter {
    public YzEquipPresenter(YzEquipContract.View mView, SchedulerProvider schedulerProvider) {
        super(mView, schedulerProvider);
    }

    /**
     * Loads the items of one classification within a price range. classifyId is passed back in
     * onEquipDataSuccess so the view can match each response to the classification it asked for.
     */
    @Override
    public void requestEquipByClassify(Long classifyId,int minPrice,int maxPrice) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestEquipByClassify(classifyId,minPrice,maxPrice)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<YzEquip>>() {
                               @Override
                               public void accept(List<YzEquip> yzEquips) throws Exception {
                                   // A null list or a detached view drops the result without
                                   // notifying the view, so the view gets neither data nor an
                                   // error.
                                   if (mView!= null&&yzEquips !=null){
                                       mView.onEquipDataSuccess(classifyId,yzEquips);
                                   }
                               }
                           },
                        new OnError() {
                    @Override
                    public void emptySuccess(String s) {
                        // In the empty-result branch the view still receives an empty list tagged
                        // with the same classifyId, so it can clear that classification's list
                        // instead of showing an error.
                        mView.onEquipDataSuccess(classifyId,new ArrayList<YzEquip>());
                    }

                    @Override
                    public void error(String error) {
                        if (mView!=null){
                            mView.onError(error);
                        }
                    }
                });
        // Adding the subscription to the shared composite means disposing the composite stops this
        // callback along with all the others.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Follows the same flow as the classification request but takes no parameters, and its results
     * go to onEquipTopDataSuccess.
     */
    @Override
    public void requestEquipTop() {
        Disposable disposable = NetWorkManager.getRequest()
                .requestEquipTop()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<YzEquipTop>>() {
                               @Override
                               public void accept(List<YzEquipTop> yzEquipTops) throws Exception {
                                   if (mView!= null&&yzEquipTops !=null){
                                       mView.onEquipTopDataSuccess(yzEquipTops);
                                   }
                               }
                           },
                        new OnError() {
                            @Override
                            public void emptySuccess(String s) {
                                // An empty result becomes an empty top list rather than an error,
                                // so the view can render its empty state.
                                mView.onEquipTopDataSuccess(new ArrayList<YzEquipTop>());
                            }

                            @Override
                            public void error(String error) {
                                if (mView!=null){
                                    mView.onError(error);
                                }
                            }
                        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Fetches the classification list through requestEquipClassify. Both the success and the empty
     * branch reach onClassifiesDataSuccess, the latter with an empty list.
     */
    @Override
    public void requestClassifyList() {
        Disposable disposable = NetWorkManager.getRequest()
                .requestEquipClassify()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<YzEquipClassfiy>>() {
                               @Override
                               public void accept(List<YzEquipClassfiy> yzEquipClassifies) throws Exception {
                                   if (mView!= null&&yzEquipClassifies !=null){
                                       mView.onClassifiesDataSuccess(yzEquipClassifies);
                                   }
                               }
                           },
                        new OnError() {
                            @Override
                            public void emptySuccess(String s) {
                                mView.onClassifiesDataSuccess(new ArrayList<YzEquipClassfiy>());
                            }

                            @Override
                            public void error(String error) {
                                if (mView!=null){
                                    mView.onError(error);
                                }
                            }
                        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Unlike the list requests, an empty result for a single item has nothing to display. For that
     * reason emptySuccess reports a fixed error message through onError instead of delivering
     * data.
     */
    @Override
    public void requestEquipInfo(Long equipId) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestEquipInfo(equipId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<YzEquip>() {
                         @Override
                         public void accept(YzEquip yzEquip) throws Exception {
                             if (mView!= null&&yzEquip !=null){
                                 mView.onEquipInfoSuccess(yzEquip);
                             }
                         }
                     },
                        new OnError() {
                            @Override
                            public void emptySuccess(String s) {
                                mView.onError("获取商品信息失败，请稍后重试！");
                            }

                            @Override
                            public void error(String error) {
                                if (mView!=null){
                                    mView.onError(error);
                                }
                            }
                        });
        mCompositeDisposable.add(disposable);
    }

    /**
     * Requests a trial for the given item. The returned string goes to onProbationSuccess, while
     * an empty result is reported as a failure with a fixed message.
     */
    @Override
    public void requestProbation(Long equipId) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestProbation(equipId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<String>() {
                               @Override
                               public void accept(String msg) throws Exception {
                                   if (mView!= null&&msg !=null){
                                       mView.onProbationSuccess(msg);
                                   }
                               }
                           },
                        new OnError() {
                            @Override
                            public void emptySuccess(String s) {
                                mView.onError("试用失败，请稍后重试！");
                            }

                            @Override
                            public void error(String error) {
                                if (mView!=null){
                                    mView.onError(error);
                                }
                            }
                        });
        mCompositeDisposable.add(disposable);

    }
}
