/*
 * Loads expert classifications and per-classification expert lists for ExpertContract.View, using
 * the same NetWorkManager, ResponseTransformer and scheduler chain for both. Results reach the
 * view only when the view is non-null, and each subscription is held in the inherited composite
 * disposable. The position argument plays no part in the request itself; it is carried through to
 * setExpertList so the view knows which page to fill.
 */
package com.brivolix.yizhan.expert;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.expert.bean.ExpertClassify;
import com.brivolix.yizhan.expert.bean.ExpertSortType;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpertPresenter extends BasePresenter<ExpertContract.View> implements ExpertContract.Presenter {
    public ExpertPresenter(ExpertContract.View mView, SchedulerProvider schedulerProvider) {
        super(mView, schedulerProvider);
    }

    @Override
    public void requestExpertClassifies() {
        Disposable disposable = NetWorkManager.getRequest()
                .requestExpertClassify()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<ExpertClassify>>() {
                               @Override
                               public void accept(List<ExpertClassify> experts) throws Exception {
                                   if (mView != null && experts != null) {
                                       mView.setExpertClassifies(experts);
                                   }
                               }
                           },
                        new OnError() {
                            @Override
                            public void emptySuccess(String s) {
                                // An empty result still delivers an empty list, so the fragment
                                // builds zero tabs and makes no expert request.
                                if (mView != null) {
                                    mView.setExpertClassifies(new ArrayList<ExpertClassify>());
                                }
                            }

                            @Override
                            public void error(String error) {
                                if (mView != null) {
                                    mView.onError(error);
                                }
                            }
                        });
        mCompositeDisposable.add(disposable);

    }

    @Override
    public void requestExpertsByClassify(Long classifyId,int position) {
        // Parameters are sent as a string map. classifyId goes through String.valueOf, so a null
        // id becomes the text "null". sortType is the ordinal of FOLLOW_COUNT, so reordering that
        // enum changes the value sent.
        Map<String, String> params = new HashMap<>();
        params.put("classifyId", String.valueOf(classifyId));
        params.put("sortType", String.valueOf(ExpertSortType.FOLLOW_COUNT.ordinal()));
        Disposable disposable = NetWorkManager.getRequest()
                .requestExpertListByClassifyId(params)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<Expert>>() {
                               @Override
                               public void accept(List<Expert> experts) throws Exception {
                                   if (mView != null && experts != null) {
                                       mView.setExpertList(experts,position);
                                   }
                               }
                           },
                        new OnError() {
                            // An empty result calls nothing, so the page keeps its current list.
                            // Because that list is still empty, the fragment requests it again the
                            // next time the page is selected.
                            @Override
                            public void emptySuccess(String s) {

                            }

                            @Override
                            public void error(String error) {
                                if (mView != null) {
                                    mView.onError(error);
                                }
                            }
                        });
        mCompositeDisposable.add(disposable);
    }


}
