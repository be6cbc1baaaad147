/*
 * Loads the experts the user follows and unfollows one by id for the followed-experts screen. Each
 * request passes through the network service, ResponseTransformer.handleResult and the scheduler
 * provider's thread switch before reaching the view. Each subscription is added to the inherited
 * mCompositeDisposable. The two requests are independent, and the fragment decides when each one
 * is sent.
 */
package com.brivolix.yizhan.my.expert;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.expert.bean.Expert;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyExpertPresenter extends BasePresenter<MyExpertContract.View> implements MyExpertContract.Presenter {

    public MyExpertPresenter(MyExpertContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestFollowExperts() {
        Disposable disposable = NetWorkManager.getRequest().requestMyFollowExpert().compose(ResponseTransformer.<List<Expert>>handleResult())
                .compose(schedulerProvider.<List<Expert>>applySchedulers())
                .subscribe(new Consumer<List<Expert>>() {
                    @Override
                    public void accept(List<Expert> experts) throws Exception {
                        if (mView != null) {
                            mView.onFollowExperts(experts);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String message) {
                        // An empty-success outcome becomes an empty list, so the fragment replaces
                        // its rows and the adapter shows its empty view.
                        mView.onFollowExperts(new ArrayList<Expert>());
                    }

                    @Override
                    public void error(String message) {
                        if (mView != null) {
                            mView.onError(message);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestCancelFollowExpert(final Long expertId) {
        Disposable disposable = NetWorkManager.getRequest().requestCancelFollowExpert(expertId).compose(ResponseTransformer.<Map>handleResult())
                .compose(schedulerProvider.<Map>applySchedulers())
                .subscribe(new Consumer<Map>() {
                    @Override
                    public void accept(Map objectObjectMap) throws Exception {
                        if (mView != null) {
                            mView.onCancelFollowSuccess(expertId);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String message) {
                        // An empty success also counts as a completed unfollow, so the expert is
                        // still removed from the fragment's list.
                        mView.onCancelFollowSuccess(expertId);
                    }

                    @Override
                    public void error(String message) {
                        // On failure the list is left as it is, and only the message reaches the
                        // view.
                        if (mView != null) {
                            mView.onError(message);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
