/*
 * Runs the network calls behind a story detail screen: loading a content item and its comments,
 * following a story, liking content, posting a comment and liking a comment. Each method builds
 * the same chain: the request from NetWorkManager, ResponseTransformer.handleResult to unwrap the
 * response, and schedulerProvider.applySchedulers for threading. A success lambda and an OnError
 * handler then route the outcome to the view. Every subscription goes into the inherited
 * mCompositeDisposable, and each callback checks mView for null before calling it.
 */
package com.brivolix.yizhan.story.post.info;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.story.bean.StoriesComment;

import io.reactivex.disposables.Disposable;

public class StoryInfoPresenter extends BasePresenter<StoryInfoContract.View> implements StoryInfoContract.Presenter {

    public StoryInfoPresenter(StoryInfoContract.View view, BaseSchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    @Override
    public void requestContentInfo(Long contentId) {
        // Loads one content item by id and hands it to onContentInfo; the view learns of any
        // failure only through onInfoError, never onError.
        Disposable subscription = NetWorkManager.getRequest().requestContentId(contentId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        object -> {
                            // A null result is dropped silently, so the view gets neither content
                            // nor an error in that case.
                            if (mView != null && object != null) {
                                mView.onContentInfo(object);
                            }
                        },
                        new OnError() {
                            @Override
                            public void emptySuccess(String s) {
                                // Here an empty response is treated as a failure and shown with a
                                // fixed message, unlike the other requests in this class, which
                                // ignore an empty response or treat it as success.
                                if (mView != null) {
                                    mView.onInfoError("内容获取失败，请稍后重试！");
                                }
                            }

                            @Override
                            public void error(String s) {
                                if (mView != null) {
                                    mView.onInfoError(s);
                                }
                            }
                        }
                );

        mCompositeDisposable.add(subscription);
    }

    @Override
    public void requestComments(Long contentId) {
        // Loads the comment list for a content id; results go to onComments and failures to the
        // general onError.
        Disposable subscription = NetWorkManager.getRequest().getStoryCommentList(contentId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        object -> {
                            if (mView != null && object != null) {
                                mView.onComments(object);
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

    @Override
    public void requestFollowStories(Long storiesId) {
        // Follows the story with this id; the result is passed to onFollowSuccess, and only mView
        // is checked before the call.
        Disposable subscription = NetWorkManager.getRequest().requestFollowStories(storiesId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        object -> {
                            if (mView != null ) {
                                mView.onFollowSuccess(object);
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

    @Override
    public void requestLikeContent(Long contentId) {
        // Likes a content item; an empty response is ignored, so the view only updates when a
        // result object comes back.
        Disposable subscription = NetWorkManager.getRequest().requestLikeContent(contentId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        object -> {
                            if (mView != null && object != null) {
                                mView.onLikeSuccess(object);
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

    @Override
    public void requestSendComment(StoriesComment comment) {
        // Posts a new comment built by the caller.
        Disposable subscription = NetWorkManager.getRequest().requestStoryComment(comment)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        object -> {
                            if (mView != null && object != null) {
                                mView.onCommentSuccess();
                            }
                        },
                        new OnError() {
                            @Override
                            public void emptySuccess(String s) {
                                // Posting counts as done whether the server returns a body or an
                                // empty response, so onCommentSuccess fires in both cases.
                                if (mView != null) {
                                    mView.onCommentSuccess();
                                }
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

    @Override
    public void requestSendCommentLike(Long contentId) {
        // Likes a single comment; the contentId passed in is the comment's id as the server
        // expects it for this call.
        Disposable subscription = NetWorkManager.getRequest().requestStoryCommentLike(contentId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(
                        object -> {
                            if (mView != null && object != null) {
                                // The lambda captures contentId and hands it back with the result,
                                // so the view knows which comment to update even when several like
                                // requests are pending.
                                mView.onCommentLikeSuccess(contentId , object);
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
