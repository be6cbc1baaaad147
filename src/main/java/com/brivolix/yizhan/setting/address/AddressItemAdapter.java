/*
 * Binds each Address to a layout_address_item row: name, phone and address text, plus the default
 * marker. A row whose getIsDefault() equals 1 shows the default label and checks the radio; any
 * other value hides the label and unchecks the radio. The edit, default and delete views are
 * registered as child-click targets, which AddressFragment's child-click listener dispatches on.
 */
package com.brivolix.yizhan.setting.address;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.order.bean.Address;

import java.util.List;

public class AddressItemAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    public AddressItemAdapter(List<Address> data) {
        super(R.layout.layout_address_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        helper.setText(R.id.tv_name, item.getAddressee());
        helper.setText(R.id.tv_phone, item.getPhone());
        helper.setText(R.id.tv_address, item.getAddress());

        //判断是否为默认地址
        RadioButton radioButton = helper.getView(R.id.radio_default);
        // Both branches set the radio state explicitly because rows are recycled and would
        // otherwise keep a previous item's check.
        if (item.getIsDefault() == 1) {
            //默认
            helper.setVisible(R.id.tv_default_address, true);
            radioButton.setChecked(true);
        } else {
            helper.setGone(R.id.tv_default_address, false);
            radioButton.setChecked(false);
        }

        //点击事件
        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.radio_default);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
