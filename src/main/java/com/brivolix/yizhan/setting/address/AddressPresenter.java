/*
 * Runs the three address-list network calls and reports each outcome to the view. Each call
 * follows the same chain: a NetWorkManager request, unwrapping via
 * ResponseTransformer.handleResult, thread switching via applySchedulers, then a subscribe with a
 * success lambda and an OnError handler. OnError separates emptySuccess, handled here as a
 * successful result, from error, which forwards the message. Every subscription is added to
 * mCompositeDisposable from BasePresenter.
 */
package com.brivolix.yizhan.setting.address;

import com.brivolix.yizhan.base.BasePresenter;
import com.brivolix.yizhan.http.NetWorkManager;
import com.brivolix.yizhan.http.OnError;
import com.brivolix.yizhan.http.ResponseTransformer;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.order.bean.Address;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class AddressPresenter extends BasePresenter<AddressContract.View> implements AddressContract.Presenter {

    public AddressPresenter(AddressContract.View mView, SchedulerProvider schedulerProvider) {
        super(mView, schedulerProvider);
    }

    @Override
    public void requestDefaultAddress(Address address) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestDefaultAddress(address)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(status -> {
                    // A null status skips the callback, so the view is not told to refresh in that
                    // case.
                    if (mView != null && status != null) {
                        mView.onDefaultSuccess();
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String result) {
                        // An empty-body response still counts as success, so the list reloads.
                        mView.onDefaultSuccess();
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
    public void requestDeleteAddress(Long addressId) {
        Disposable disposable = NetWorkManager.getRequest()
                .requestDeleteAddress(addressId)
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(status -> {
                    if (mView != null && status != null) {
                        mView.onDeleteSuccess();
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String result) {
                        // An empty-body delete response also counts as success; onDeleteSuccess
                        // then reloads the list and closes the loading dialog.
                        mView.onDeleteSuccess();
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
    public void requestAllAddress() {
        Disposable disposable = NetWorkManager.getRequest()
                .requestMyAddress()
                .compose(ResponseTransformer.handleResult())
                .compose(schedulerProvider.applySchedulers())
                .subscribe(addressList -> {
                    // A null list is ignored, leaving the current rows on screen.
                    if (mView != null && addressList != null) {
                        mView.onAddressSuccess(addressList);
                    }
                }, new OnError() {
                    @Override
                    public void emptySuccess(String result) {
                        // An empty response becomes an empty list, so the adapter is cleared
                        // rather than keeping old rows; for example, deleting the last address
                        // leaves zero rows.
                        mView.onAddressSuccess(new ArrayList<>());
                    }

                    @Override
                    public void error(String message) {
                        // The message is forwarded; AddressFragment only uses this to close its
                        // loading dialog.
                        if (mView != null) {
                            mView.onError(message);
                        }
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
