/*
 * Hosts the saved-address list screen. initView adds an AddressFragment to the fl_container slot
 * and passes it the isSelectMode flag read from the launching Intent. It then creates an
 * AddressPresenter wired to that fragment. The two start helpers build that Intent; the
 * one-argument form leaves out the extra, so the flag falls back to false and the list opens in
 * view-only mode.
 */
package com.brivolix.yizhan.setting.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.ClmActivity;
import com.brivolix.yizhan.http.SchedulerProvider;
import com.brivolix.yizhan.utils.FragmentUtil;
import com.jaeger.library.StatusBarUtil;

/**
 * 用户收货地址列表界面
 */
public class AddressActivity extends ClmActivity {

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

        AddressFragment addressFragment = new AddressFragment();
        // A missing extra yields false, which is what start(Context) relies on to open the plain
        // list.
        boolean isSelectMode = getIntent().getBooleanExtra("isSelectMode", false);
        addressFragment.setIsSelectMode(isSelectMode);
        FragmentUtil.add(getSupportFragmentManager(), addressFragment, R.id.fl_container, "address_fragment");

        new AddressPresenter(addressFragment, SchedulerProvider.getInstance());
    }

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, AddressActivity.class);
        mContext.startActivity(intent);
    }

    public static void start(Context mContext, boolean isSelectMode) {
        Intent intent = new Intent(mContext, AddressActivity.class);
        intent.putExtra("isSelectMode", isSelectMode);
        mContext.startActivity(intent);
    }
}
