package com.brivolix.yizhan.story.stories;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * Loads all stories and sends follow requests for the list screen, using the same request, unwrap
 * and scheduler chain as the other presenters. Each subscription is added to mCompositeDisposable.
 */
public class StoriesListPresenter extends BasePresenter<StoriesListContract.View> implements StoriesListContract.Presenter {


    public StoriesListPresenter(StoriesListContract.View view, SchedulerProvider provider) {
        super(view, provider);
    }

    @Override
    public void requestAllStories() {
        Disposable subscription = NetWorkManager.getRequest().requestAllStories()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        object -> {
                            if (mView != null) {
                                mView.onAllStoriesSuccess(object);
                            }
                        },
                        new OnError() {
                            @Override
                            public void emptySuccess(String s) {
                                // An empty response is delivered as an empty list, so the fragment
                                // shows its "no content" view.
                                mView.onAllStoriesSuccess(new ArrayList<>());
                            }

                            @Override
                            public void error(String s) {
                                if (mView != null) {
                                    // In the fragment, onError also closes the screen, so a failed
                                    // load leaves the list screen.
                                    mView.onError(s);
                                }
                            }
                        }
                );

        mCompositeDisposable.add(subscription);
    }

    @Override
    public void requestFollowStories(Long storiesId) {
        Disposable subscription = NetWorkManager.getRequest().requestFollowStories(storiesId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        object -> {
                            if (mView != null && object != null) {
                                // The result is the new follow status as an int; the id comes from
                                // the captured storiesId, so the fragment can find the matching
                                // item.
                                mView.onStoriesFollowSuccess(storiesId,object);
                            }
                        },
                        new OnError() {
                            @Override
                            public void emptySuccess(String s) {
                            }

                            @Override
                            public void error(String s) {
                                if (mView != null) {
                                    mView.onError(s);
                                }
                            }
                        }
                );

        mCompositeDisposable.add(subscription);
    }
}
