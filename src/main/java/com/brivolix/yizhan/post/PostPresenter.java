/*
 * Loads the data for a posts screen from the network: pinned posts, followed and newest post
 * pages, ads, posts of one category, and the category list. Each request method builds the same
 * RxJava chain. It calls the API, unwraps the response through ResponseTransformer, applies the
 * shared schedulers, then subscribes with a success lambda and an OnError handler whose error and
 * emptySuccess branches report back to the view. Every subscription is added to the base
 * presenter's mCompositeDisposable so they can be disposed together, and every callback checks
 * mView for null before using it.
 */
package com.brivolix.yizhan.post;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * The view and scheduler provider go to BasePresenter, which supplies the mView, schedulerProvider
 * and mCompositeDisposable used by every method below.
 */
public class PostPresenter extends BasePresenter<PostContract.View> implements PostContract.Presenter{
    public PostPresenter(PostContract.View view, SchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestTopMessage() {
        // handleResult unwraps the server envelope before applySchedulers sets the threads. The
        // success branch drops a null list rather than passing it on.
        Disposable disposable = NetWorkManager.getRequest().requestTopPost()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(posts -> {
                    if(mView != null && posts != null){
                        mView.onTopMessageData(posts);
                    }
                },new OnError(){

                    @Override
                    public void error(String err) {
                       if(mView != null){
                           mView.onError(err);
                       }
                    }

                    // An empty result reaches the view as an empty list, the same call as real
                    // data, instead of as an error.
                    @Override
                    public void emptySuccess(String msg) {
                        if(mView != null){
                            mView.onTopMessageData(new ArrayList<>());
                        }

                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestFollowPost(int viewIndex,int pageNum, int pageSize) {
        Disposable disposable = NetWorkManager.getRequest().requestFollowPost(pageNum,pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(postPage -> {
                    if(mView != null && postPage != null){
                        mView.onFollowPostSuccess(viewIndex,postPage);
                    }
                },new OnError(){

                    @Override
                    public void error(String err) {
                        if(mView != null){
                            mView.onError(err);
                        }
                    }

                    // An empty page is reported as an empty list for the same viewIndex rather
                    // than as an error.
                    @Override
                    public void emptySuccess(String msg) {
                        if(mView != null){
                            mView.onFollowPostSuccess(viewIndex,new ArrayList<>());
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestNewestPost(int viewIndex, int pageNum, int pageSize) {
        Disposable disposable = NetWorkManager.getRequest().requestNewestPost(pageNum,pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(postPage -> {
                    if(mView != null && postPage != null){
                        mView.setPostsData(viewIndex,postPage);
                    }
                },new OnError(){
                    @Override
                    public void error(String err) {
                        if(mView != null){
                            mView.onError(err);
                        }
                    }

                    @Override
                    public void emptySuccess(String msg) {
                        if(mView != null){
                            mView.setPostsData(viewIndex,new ArrayList<>());
                        }
                    }
                });
        mCompositeDisposable.add(disposable);

    }

    @Override
    public void requestPostAds() {
        Disposable disposable = NetWorkManager.getRequest().requestPostAds()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(ads -> {
                    if(mView != null && ads != null){
                        mView.onPostAdsSuccess(ads);
                    }
                },new OnError(){
                    // Unlike the other methods, an empty ad result sends nothing to the view, so
                    // whatever it already shows stays in place.
                    @Override
                    public void emptySuccess(String err) {

                    }

                    @Override
                    public void error(String err) {
                        if(mView != null){
                            mView.onError(err);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestPostsByClassifyId(int viewIndex,Long classifyId,int pageNum, int pageSize) {
        Disposable disposable = NetWorkManager.getRequest().requestPostByClassifyId(String.valueOf(classifyId),pageNum,pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(postPage -> {
                    if(mView != null){
                        mView.setPostsData(viewIndex,postPage);
                    }
                },new OnError(){

                    @Override
                    public void error(String err) {
                        // Failures here are toasted directly as well as forwarded to
                        // mView.onError.
                        ToastUtils.showShort(err);
                        if(mView != null){
                            mView.onError(err);
                        }
                    }

                    @Override
                    public void emptySuccess(String err) {
                        if(mView != null){
                            mView.setPostsData(viewIndex,new ArrayList<>());
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestClassifyList(){
        Disposable disposable = NetWorkManager.getRequest().requestPostClassify()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(classifies -> {
                    if(mView != null){
                        mView.setClassifyListData(classifies);
                    }
                },new OnError(){

                    @Override
                    public void error(String err) {
                        if(mView != null){
                            mView.onError(err);
                        }
                    }

                    @Override
                    public void emptySuccess(String err) {
                        if(mView != null){
                            // An empty category list is reported as null, not as an empty list, so
                            // the view has to handle null.
                            mView.setClassifyListData(null);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
