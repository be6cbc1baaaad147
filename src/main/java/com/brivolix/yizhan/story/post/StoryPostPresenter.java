/*
 * Loads the story feeds (followed, recommended, per classification), the classification list and a
 * banner for the story post screen. Each request method follows the same chain: it calls the
 * network request, passes the result through ResponseTransformer.handleResult and the scheduler
 * transformer, and subscribes with a success lambda plus an OnError handler that separates an
 * empty result from an error message. Every callback checks mView for null before touching the
 * view. Each Disposable goes into the shared mCompositeDisposable inherited from BasePresenter.
 */
package com.brivolix.yizhan.story.post;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class StoryPostPresenter extends BasePresenter<StoryPostContract.View> implements StoryPostContract.Presenter {

    public StoryPostPresenter(StoryPostContract.View view, SchedulerProvider schedulerProvider) {
        super(view,schedulerProvider);
    }

    @Override
    public void requestFollowContent(final int viewIndex, int page, final int pageSize) {
        Disposable disposable = NetWorkManager.getRequest().requestFollowContent(page, pageSize).compose(ResponseTransformer.handleResult()).compose(schedulerProvider.applySchedulers()).subscribe(articleBeans -> {
                // A null list from the success path is dropped silently, so the view gets no
                // update in that case.
                if (mView != null && articleBeans != null) {
                    mView.setStoryData(viewIndex,articleBeans);
                }
        }, new OnError() {
            @Override
            public void emptySuccess(String error) {
                if (mView != null){
                    // An empty result is turned into a new empty list rather than null, so
                    // setStoryData always receives a list on this path.
                    mView.setStoryData(viewIndex, new ArrayList<>());
                }
            }

            @Override
            public void error(String error) {
                if (mView != null) {
                    mView.onError(error);
                }
            }
        });
        // Keeping the subscription in the shared composite ties its lifetime to the presenter's
        // other requests.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestRecommendContent(final int viewIndex, int page, final int pageSize) {
        Disposable disposable = NetWorkManager.getRequest().requestRecommendContent(page, pageSize).compose(ResponseTransformer.handleResult()).compose(schedulerProvider.applySchedulers()).subscribe(articleBeans -> {
                if (mView != null && articleBeans != null) {
                    mView.setStoryData(viewIndex, articleBeans);
                }
        }, new OnError() {
            @Override
            public void emptySuccess(String error) {
                if (mView != null){
                    mView.setStoryData(viewIndex,new ArrayList<>());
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
    public void requestStoryClassify() {
        Disposable disposable = NetWorkManager.getRequest().requestStoryClassify().compose(ResponseTransformer.handleResult()).compose(schedulerProvider.applySchedulers()).subscribe(msgBeans -> {
                // Unlike the story loads, the classification list is forwarded even when it is
                // null.
                if (mView != null) {
                    mView.setClassifyListData(msgBeans);
                }
        }, new OnError() {
            @Override
            public void emptySuccess(String error) {
                if (mView != null) {
                    // Here an empty result reaches the view as null, not as an empty list, so
                    // setClassifyListData must handle null.
                    mView.setClassifyListData(null);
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
    public void requestStoryByClassifyId(final int viewIndex, Long classifyId, int page, int pageSize) {
        // The Long id is sent as a string by concatenation, e.g. 12L becomes "12"; a null id would
        // become the text "null".
        Disposable disposable = NetWorkManager.getRequest().requestStoryByClassifyId(classifyId+"",page, pageSize).compose(ResponseTransformer.handleResult()).compose(schedulerProvider.applySchedulers()).subscribe(msgBeans -> {
                if (mView != null) {
                    mView.setStoryData(viewIndex, msgBeans);
                }
        }, new OnError() {
            @Override
            public void emptySuccess(String error) {
                if (mView != null) {
                    mView.setStoryData(viewIndex, new ArrayList<>());
                }
            }

            @Override
            public void error(String error) {
                // This error path alone shows a short toast before notifying the view, so the
                // message appears even when mView is already null.
                ToastUtils.showShort(error);
                if (mView != null) {
                    mView.onError(error);
                }
            }
        });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestCourseBanner() {
        // The banner comes from the requestAIBanner endpoint, and a null bean list is ignored.
        Disposable disposable = NetWorkManager.getRequest().requestAIBanner().compose(ResponseTransformer.handleResult()).compose(schedulerProvider.applySchedulers()).subscribe(bannerBeans -> {
                if (mView != null && bannerBeans != null) {
                    mView.onBannerSuccess(bannerBeans);
                }
        }, new OnError() {
            @Override
            public void error(String error) {
                if (mView != null) {
                    mView.onError(error);
                }
            }

            @Override
            public void emptySuccess(String t) {

            }
        });
        mCompositeDisposable.add(disposable);
    }
}
