/*
 * Shows the settings list and handles its taps. The version and account rows are filled from the
 * installed version name and the stored phone number. Agreement rows open in-app browser pages.
 * Logging out and closing the account both clear the token and show the one-key login view.
 * Closing the account and resetting permissions each ask for confirmation first; closure then goes
 * through the presenter, which answers through byeBack or onError.
 */
package com.brivolix.yizhan.setting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.browser.BrowserActivity;
import com.brivolix.yizhan.login.PhoneAuthLogin;
import com.brivolix.yizhan.setting.address.AddressActivity;
import com.brivolix.yizhan.ui.control.CommonItem;
import com.brivolix.yizhan.utils.LoadingUtil;
import com.brivolix.yizhan.utils.TokenUtils;
import com.brivolix.yizhan.utils.VersionUtil;

public class SettingFragment extends BaseFragment<SettingContract.Presenter> implements SettingContract.View {

    @BindView(R.id.item_view_version)
    CommonItem mVersionItem;

    @BindView(R.id.item_account)
    CommonItem mAccountItem;

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView(View view) {
        // Prefixes the version name with "v", so 1.2.0 is shown as v1.2.0.
        mVersionItem.setDetail("v" + VersionUtil.getAppVersionName(getContext()));
        // Reads the phone number stored under KEY_PHONE in the default SPUtils preferences.
        mAccountItem.setDetail(SPUtils.getInstance().getString("KEY_PHONE"));
    }

    /**
     * Left empty because tapping the version row only shows a toast and never asks the presenter.
     */
    @Override
    public void onCheckVersionSuccess() {
    }

    /**
     * Dismisses the loading dialog opened when the account closure was confirmed, then shows the
     * message.
     */
    @Override
    public void onError(String msg) {
        LoadingUtil.dismissLoadingDialog();
        ToastUtils.showShort(msg);
    }

    @Override
    public void onDestroy() {
        // The logout branch shows a loading dialog that nothing else in this class dismisses, so
        // it is closed here before the fragment goes away.
        LoadingUtil.dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void byeBack() {
        TokenUtils.clearToken();
        PhoneAuthLogin.getInstance(getActivity()).showOneKeyView();
        finishActivity();
    }

    /**
     * One handler serves seven rows; each id must match a listener set up in
     * SettingFragment_ViewBinding.
     */
    @OnClick({R.id.item_view_version, R.id.button_login_out, R.id.item_view_address, R.id.item_view_user_agreen, R.id.item_view_secret, R.id.item_view_bye,R.id.item_view_clear_permission})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.item_view_version:
                ToastUtils.showShort("已是最新版本");
                break;
            case R.id.item_view_user_agreen:
                BrowserActivity.start(getContext(), "用户协议", getString(R.string.user_privacy_url));
                break;
            // The token is cleared before login is shown, so the login view starts with no stored
            // session; the activity is not finished here.
            case R.id.button_login_out:
                TokenUtils.clearToken();
                PhoneAuthLogin.getInstance(getActivity()).showOneKeyView();
                LoadingUtil.showLoadingDialog(getContext());
                break;
            case R.id.item_view_secret:
                BrowserActivity.start(getContext(), "隐私协议", getString(R.string.privacy_url));
                break;
            case R.id.item_view_address:
                AddressActivity.start(getContext());
                break;
            case R.id.item_view_bye:
                // Only the positive button starts closure; the negative listener does nothing, so
                // cancelling leaves the account untouched.
                new AlertDialog.Builder(getActivity())
                        .setTitle("注销后账号将无法恢复，确定要注销吗?!!!")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The loading dialog goes up before the request so that it covers
                                // the wait; onError or onDestroy dismisses it.
                                LoadingUtil.showLoadingDialog(getContext(), "正在注销，请稍候...");
                                mPresenter.bye();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
                break;
            case R.id.item_view_clear_permission:
                // Only the positive button runs clearPermission; cancelling keeps the stored
                // entries.
                new AlertDialog.Builder(getActivity())
                        .setTitle("温馨提示")
                        .setMessage("重置后，下次需要使用权限的功能，将会向您申请对应权限。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clearPermission();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    // Forgets the stored permission-request state so the app asks again next time
    private void clearPermission() {
        // Removes preference entries keyed by permission and group names; permissions already
        // granted by the system stay granted.
        SPUtils.getInstance().remove(Manifest.permission_group.CAMERA);
        SPUtils.getInstance().remove(Manifest.permission.ACCESS_FINE_LOCATION);
        SPUtils.getInstance().remove(Manifest.permission.ACCESS_COARSE_LOCATION);
        SPUtils.getInstance().remove(Manifest.permission_group.STORAGE);
    }
}
