/*
 * Pairs the address-list screen with its presenter: the presenter's three requests (load all,
 * delete by id, set default) report back through the matching View callbacks, and all three share
 * onError.
 */
package com.brivolix.yizhan.setting.address;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.order.bean.Address;

import java.util.List;

public class AddressContract {

    interface View extends IBaseView<Presenter> {
        void onDeleteSuccess();
        void onAddressSuccess(List<Address> addressList);
        void onDefaultSuccess();
        void onError(String message);
    }

    interface Presenter extends IBasePresenter {
        void requestAllAddress();
        void requestDeleteAddress(Long addressId);
        void requestDefaultAddress(Address address);
    }
}
