/*
 * Runs the three stories home requests through NetWorkManager and hands results to the view. Each
 * call passes through ResponseTransformer.handleResult and the provider's schedulers. A subscriber
 * then sends data to mView on success, and an OnError callback splits the rest into emptySuccess
 * and error. Every subscription is added to mCompositeDisposable, which all three requests share.
 */
package com.brivolix.yizhan.story.StoriesHomePage;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class StoriesHomePresenter extends BasePresenter<StoriesHomeContract.View> implements StoriesHomeContract.Presenter
{
    public StoriesHomePresenter(StoriesHomeContract.View view, SchedulerProvider provider)
    {
        super(view, provider);
    }

    public void requestStoriesContents(Long storiesId, int page, int pageSize)
    {
        Disposable disposable = NetWorkManager.getRequest().requestStoriesContent(storiesId, page, pageSize)
            .compose(ResponseTransformer.handleResult())
            .compose(schedulerProvider.applySchedulers())
            .subscribe(storiesContents -> {
                // With no mView there is no view to update, and the result is dropped.
                if (mView != null && storiesContents != null)
                {
                    mView.onStoriesContentData(storiesContents);
                }
            }, new OnError()
            {
                @Override
                public void emptySuccess(String result)
                {
                    if (mView != null)
                    {
                        // An empty result becomes an empty list, so the fragment ends its
                        // load-more spinner and turns load-more off.
                        mView.onStoriesContentData(new ArrayList<>());
                    }
                }

                @Override
                public void error(String result)
                {
                    if (mView != null)
                    {
                        mView.onError(result);
                    }
                }
            });
        // Kept in mCompositeDisposable together with the other requests' subscriptions.
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestStoriesInfo(Long storiesId)
    {
        Disposable disposable = NetWorkManager.getRequest().requestStoriesInfo(storiesId)
            .compose(ResponseTransformer.handleResult())
            .compose(schedulerProvider.applySchedulers())
            .subscribe(account -> {
                if (mView != null && account != null)
                {
                    mView.onStoriesInfo(account);
                }

            }, new OnError()
            {
                @Override
                public void emptySuccess(String result)
                {
                    // A details response with no data is reported as an error with a fixed
                    // message, which also ends the fragment's refresh spinner.
                    mView.onError("账号详情有误，请稍后重试！");
                }

                @Override
                public void error(String result)
                {
                    if (mView != null)
                    {
                        mView.onError(result);
                    }
                }
            });
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void requestFollowStories(Long storiesId)
    {
        Disposable disposable = NetWorkManager.getRequest().requestFollowStories(storiesId)
            .compose(ResponseTransformer.handleResult())
            .compose(schedulerProvider.applySchedulers())
            .subscribe(isFollow -> {
                if (mView != null && isFollow != null)
                {
                    // isFollow is the state from the follow response; the fragment maps -1, 1 and
                    // any other value to the button's look.
                    mView.onStoriesFollowSuccess(isFollow);
                }

            }, new OnError()
            {
                @Override
                public void error(String result)
                {
                    if (mView != null)
                    {
                        mView.onError(result);
                    }
                }

                // An empty follow response changes nothing, so the button keeps its previous
                // state.
                @Override
                public void emptySuccess(String result)
                {

                }
            });
        mCompositeDisposable.add(disposable);
    }
}
