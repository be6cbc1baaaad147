/*
 * Pairs the create/edit address screen with its presenter: requestNewAddress answers through
 * onNewSuccess, requestEditAddress through onEditSuccess, and either may end in onError with a
 * message.
 */
package com.brivolix.yizhan.setting.address.edit;

import com.brivolix.yizhan.base.IBasePresenter;
import com.brivolix.yizhan.base.IBaseView;
import com.brivolix.yizhan.order.bean.Address;

public class EditAddressContract {

    interface View extends IBaseView<Presenter> {
        //新建成功
        void onNewSuccess();
        //编辑成功
        void onEditSuccess();
        void onError(String message);
    }

    interface Presenter extends IBasePresenter {
        //新建地址
        void requestNewAddress(Address address);
        //编辑地址
        void requestEditAddress(Address address);
    }
}
