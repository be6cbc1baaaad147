/*
 * Runs the tag screen's three network calls and forwards their results to the view. Each call
 * takes the request from NetWorkManager, unwraps it with ResponseTransformer.handleResult, applies
 * the provider's schedulers, then subscribes with a success consumer and an OnError handler. The
 * resulting Disposable goes into mCompositeDisposable. The success callbacks for the two list
 * requests check mView and data for null before calling the view.
 */
package com.brivolix.yizhan.my.tag;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.BaseSchedulerProvider;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.register.bean.TagBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class PersonalTagPresenter  extends BasePresenter<PersonalTagContract.View>
        implements PersonalTagContract.Presenter{

    public PersonalTagPresenter(PersonalTagContract.View view, BaseSchedulerProvider schedulerProvider) {
        super(view, schedulerProvider);
    }

    //请求所有标签
    @Override
    public void requestTags() {
        // A null list or the emptySuccess path leaves the view untouched, so the tag grid stays
        // empty.
        Disposable add = NetWorkManager.getRequest()
                .requestAllTags()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<TagBean>>() {
                               @Override
                               public void accept(List<TagBean> data) throws Exception {
                                   if (mView != null && data != null) {
                                       mView.onTagSuccess(data);
                                   }
                               }
                           },
                        new OnError() {
                            @Override
                            public void error(String msg) {
                                if (mView != null) {
                                    mView.onError(msg);
                                }
                            }

                            @Override
                            public void emptySuccess(String msg) {

                            }
                        }
                );
        // Each subscription joins the same composite, so disposing it stops all pending requests
        // at once.
        mCompositeDisposable.add(add);
    }


    //更新用户兴趣标签
    @Override
    public void requestPutUserTags(List<Long> tagsIds) {
        // The request takes an array. Example: ids [3, 5] become Long[]{3, 5}; the zero-length
        // argument only supplies the element type.
        Long[] tagIds = tagsIds.toArray(new Long[0]);

        Disposable add = NetWorkManager.getRequest()
                .requestPutUserTag(tagIds)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(obj -> {
                    mView.onPutTagSuccess();
                }, new OnError() {
                    @Override
                    public void emptySuccess(String msg) {
                        // An empty result is also treated as a successful save, so the view shows
                        // its toast and calls finishActivity in both cases.
                        mView.onPutTagSuccess();
                    }

                    @Override
                    public void error(String msg) {
                        if (mView != null) {
                            mView.onError(msg);
                        }
                    }
                });
        mCompositeDisposable.add(add);

    }

    @Override
    public void requestUserTags() {
        // Feeds the selection grid; its success is what makes the full tag grid clickable in the
        // fragment.
        Disposable add = NetWorkManager.getRequest()
                .requestUserTags()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<TagBean>>() {
                               @Override
                               public void accept(List<TagBean> data) throws Exception {
                                   if (mView != null && data != null) {
                                       mView.onUserTagsSuccess(data);
                                   }
                               }
                           },
                        new OnError() {
                            @Override
                            public void error(String msg) {
                                if (mView != null) {
                                    mView.onError(msg);
                                }
                            }

                            @Override
                            public void emptySuccess(String msg) {

                            }
                        }
                );
        mCompositeDisposable.add(add);
    }

}
