/*
 * Fetches posts for the my-posts view and deletes a post by id. Each request is unwrapped by
 * ResponseTransformer, moved onto threads by the scheduler provider, and its Disposable added to
 * the base presenter's composite. Normal success and error results reach the view only while it is
 * still attached.
 */
package com.brivolix.yizhan.my.post;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyPostPresenter extends BasePresenter<MyPostContract.View> implements MyPostContract.Presenter{

    public MyPostPresenter(MyPostContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestMyPost() {
        Disposable disposable= NetWorkManager.getRequest().requestMyPost()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List>() {
                    @Override
                    public void accept(List list) throws Exception {
                        if(mView!=null){
                            mView.onMyPostSuccess(list);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        // An empty-success response becomes an empty list, so the view clears its
                        // posts and shows its empty view.
                        mView.onMyPostSuccess(new ArrayList());
                    }

                    @Override
                    public void error(String msg) {
                        if(mView!=null){
                            mView.onError(msg);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestDeletePost(Long postId) {
        // Both callbacks capture postId, so the view is told which post to remove without reading
        // anything from the response.
        Disposable disposable= NetWorkManager.getRequest().requestDeletePost(postId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<Map>() {
                    // The Map body is never read; any successful response counts as deletion of
                    // postId.
                    @Override
                    public void accept(Map map) throws Exception {
                        if(mView!=null){
                            mView.onDeleteSuccess(postId);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        // An empty-success response also counts as a completed deletion, so the
                        // view removes the post in either case.
                        mView.onDeleteSuccess(postId);
                    }

                    @Override
                    public void error(String msg) {
                        if(mView!=null){
                            mView.onError(msg);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
