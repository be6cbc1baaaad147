/*
 * Sends the create and edit address requests and reports the result to the view. Both follow one
 * chain: a NetWorkManager call, ResponseTransformer.handleResult, applySchedulers, then a
 * subscriber. Its success lambda and OnError.emptySuccess both signal success, while OnError.error
 * forwards the message to onError. Each Disposable is added to mCompositeDisposable from
 * BasePresenter.
 */
package com.brivolix.yizhan.setting.address.edit;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.order.bean.Address;

import io.reactivex.disposables.Disposable;

public class EditAddressPresenter extends BasePresenter<EditAddressContract.View> implements EditAddressContract.Presenter {

    public EditAddressPresenter(EditAddressContract.View mView, SchedulerProvider schedulerProvider) {
        super(mView, schedulerProvider);
    }

    @Override
    public void requestNewAddress(Address address) {
        // Creation uses requestUploadAddress; the Address built by EditAddressFragment for this
        // path has no id set.
        Disposable disposable = NetWorkManager.getRequest()
                .requestUploadAddress(address)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(status -> {
                    // A null status gives no callback, so the form stays open with no message.
                    if (mView != null && status != null) {
                        mView.onNewSuccess();
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String result) {
                        // An empty-body reply is taken as success; the fragment then shows a toast
                        // and closes.
                        mView.onNewSuccess();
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
    public void requestEditAddress(Address address) {
        // The Address here carries the id copied from the original in EditAddressFragment.
        Disposable disposable = NetWorkManager.getRequest()
                .requestEditAddress(address)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(status -> {
                    if (mView != null && status != null) {
                        mView.onEditSuccess();
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String result) {
                        // The same empty-body rule applies as for creation.
                        mView.onEditSuccess();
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
}
