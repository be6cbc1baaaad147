/*
 * Hosts the create/edit address screen. initView reads the optional Serializable "address" extra,
 * hands it to a new EditAddressFragment placed in fl_container, and wires an EditAddressPresenter
 * to that fragment. start adds the extra only for a non-null Address. A null argument therefore
 * produces an Intent without it, getSerializableExtra returns null, and the fragment treats the
 * screen as new-address creation.
 */
package com.brivolix.yizhan.setting.address.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.order.bean.Address;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

/**
 * 新建 / 编辑 收货地址 界面
 */
public class EditAddressActivity extends ClmActivity {
    @Override
    protected boolean needTransparentStatusBar() {
        return false;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_no_title;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //沉浸式状态栏
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.setLightMode(this);

        // Casting null is allowed, so a missing extra reaches the fragment as null.
        EditAddressFragment editAddressFragment = new EditAddressFragment((Address) getIntent().getSerializableExtra("address"));
        FragmentUtil.add(getSupportFragmentManager(), editAddressFragment, R.id.fl_container, "edit_address_fragment");

        new EditAddressPresenter(editAddressFragment, SchedulerProvider.getInstance());
    }

    public static void start(Context mContext, Address address) {
        Intent intent = new Intent(mContext, EditAddressActivity.class);
        if (address != null) {
            intent.putExtra("address", address);
        }
        mContext.startActivity(intent);
    }
}
