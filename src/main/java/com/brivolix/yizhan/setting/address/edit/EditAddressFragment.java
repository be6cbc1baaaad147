/*
 * Form for creating or editing one address. The Address given to the constructor decides the mode:
 * null means create; otherwise initView prefills the fields and the default switch from it and
 * titles the screen accordingly. On save the three text fields must be non-empty. A fresh Address
 * is then built from the form and sent either as a new address or, carrying the original id, as an
 * edit. Either success shows a toast and closes the activity, so AddressFragment reloads on
 * resume.
 */
package com.brivolix.yizhan.setting.address.edit;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.order.bean.Address;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.utils.FilterUtil;
import com.brivolix.yizhan.utils.LoadingUtil;

/**
 * 新建 / 编辑 收货地址内容
 */
public class EditAddressFragment extends BaseFragment<EditAddressContract.Presenter> implements EditAddressContract.View {

    @BindView(R.id.title_bar_view)
    CommonTitleView commonTitleView;

    @BindView(R.id.edit_name)
    EditText editName;

    @BindView(R.id.edit_phone)
    EditText editPhone;

    @BindView(R.id.edit_address)
    EditText editAddress;

    @BindView(R.id.switch_is_default)
    Switch switchDefault;

    /**
     * Null in create mode; when saving an edit only its id is reused, and the form values replace
     * everything else.
     */
    private Address mAddress;

    public EditAddressFragment(Address address) {
        mAddress = address;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_edit_address;
    }

    @Override
    protected void initView(View view) {
        commonTitleView.setTitle(mAddress == null ? "新增收货地址" : "编辑收货地址");
        if (mAddress != null) {
            editAddress.setText(mAddress.getAddress());
            editPhone.setText(mAddress.getPhone());
            editName.setText(mAddress.getAddressee());
            switchDefault.setChecked(mAddress.getIsDefault() == 1);
        }

        //设置输入框禁止输入表情
        InputFilter[] filters = {FilterUtil.getInputFilterProhibitEmoji()};
        // The phone field gets no filter here.
        editAddress.setFilters(filters);
        editName.setFilters(filters);
    }

    @Override
    public void onNewSuccess() {
        ToastUtils.showShort("保存成功");
        finishActivity();
    }

    @Override
    public void onEditSuccess() {
        ToastUtils.showShort("保存成功");
        finishActivity();
    }

    @Override
    public void onError(String message) {
        LoadingUtil.dismissLoadingDialog();
        ToastUtils.showShort(message);
    }

    @OnClick(R.id.button_save)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.button_save:
                //保存
                onSaveClick();
                break;
        }
    }

    /**
     * The checks measure raw length, so whitespace-only input such as "  " passes; they run in
     * field order and stop at the first empty field.
     */
    private void onSaveClick() {
        //输入校验
        if (editName.getText().toString().length() <= 0) {
            ToastUtils.showShort("收货人不能为空!");
            return;
        }
        if (editPhone.getText().toString().length() <= 0) {
            ToastUtils.showShort("手机号码不能为空!");
            return;
        }
        if (editAddress.getText().toString().length() <= 0) {
            ToastUtils.showShort("请输入详细地址!");
            return;
        }

        //请求
        Address address = new Address();
        address.setPhone(editPhone.getText().toString());
        address.setAddressee(editName.getText().toString());
        address.setAddress(editAddress.getText().toString());

        // The switch maps to the 1/0 flag that AddressItemAdapter compares against 1.
        address.setIsDefault(switchDefault.isChecked() ? 1 : 0);
        if (mAddress == null) {
            //新建
            mPresenter.requestNewAddress(address);
        } else {
            //编辑
            address.setAddresId(mAddress.getAddresId());
            // Only the id is carried over from mAddress; every other value comes from the form.
            mPresenter.requestEditAddress(address);
        }

    }
}
