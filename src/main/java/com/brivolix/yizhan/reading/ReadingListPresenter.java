/*
 * Fetches the full reading list over the network and hands it to the list view. The request passes
 * through the result transformer and the app's schedulers. Its subscription is added to the
 * presenter's composite disposable so it can be disposed with the presenter.
 */
package com.brivolix.yizhan.reading;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.reading.bean.ReadingVideo;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ReadingListPresenter extends BasePresenter<ReadingListContract.View> implements ReadingListContract.Presenter {

    public ReadingListPresenter(ReadingListContract.View mView, SchedulerProvider schedulerProvider) {
        super(mView, schedulerProvider);
    }


    @Override
    public void requestAllVideo() {
        Disposable subscribe = NetWorkManager.getRequest()
                .requestReadingList()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(new Consumer<List<ReadingVideo>>() {
                    @Override
                    public void accept(List<ReadingVideo> list) throws Exception {
                        // If the view is gone or the list is null, the result is dropped without
                        // notice.
                        if (mView != null && list != null) {
                            mView.onAllVideoSuccess(list);
                        }
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String message) {
                        mView.onAllVideoSuccess(new ArrayList<>());
                    }

                    @Override
                    public void error(String message) {
                        // Errors are passed on as message text only, and only while a view is
                        // attached.
                        if (mView != null) {
                            mView.onError(message);
                        }
                    }
                });

        mCompositeDisposable.add(subscribe);
    }

}
