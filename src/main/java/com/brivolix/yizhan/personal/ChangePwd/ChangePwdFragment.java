/*
 * Collects a phone number, a new password and an SMS code, then sends them to the presenter to
 * change or reset the password. initView reads the mode argument; in change mode the phone number
 * comes from saved preferences and cannot be edited. Taps go through onViewClicked. Sending the
 * SMS shows a loading dialog and waits for onVerCodeSuccess, which starts a countdown on the send
 * button. Completing checks the inputs, hashes the password and calls resetPwd. Every presenter
 * callback dismisses the loading dialog before showing its toast.
 */
package com.brivolix.yizhan.personal.ChangePwd;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.utils.CountDownTimerUtils;
import com.brivolix.yizhan.utils.LoadingUtil;
import com.brivolix.yizhan.utils.MD5Util;

public class ChangePwdFragment extends BaseFragment<ChangePwdContract.Presenter> implements ChangePwdContract.View {
    /**
     * The same key is used for the activity's intent extra and for this fragment's argument
     * bundle.
     */
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final int CHANGE_FRAGMENT = 0;
    public static final int FORGET_FRAGMENT = 1;

    @BindView(R.id.edit_pwd)
    EditText mPwdEditView;
    @BindView(R.id.button_send_sms)
    TextView send_sms_view;
    @BindView(R.id.edit_user)
    EditText mTelEditView;
    @BindView(R.id.sms_edit_view)
    EditText mSmsEditView;
    @BindView(R.id.iv_see)
    ImageView ivSee;
    /**
     * Flipped on each tap of iv_see; true selects the see icon and false selects the no_see icon.
     */
    private boolean isSee = false;

    public static ChangePwdFragment newInstance(int title) {
        Bundle args = new Bundle();
        args.putInt(KEY_TITLE, title);
        ChangePwdFragment fragment = new ChangePwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_change_pwd;
    }

    @Override
    protected void initView(View root) {
        int title = getArguments().getInt(KEY_TITLE);
        // Only CHANGE_FRAGMENT gets this handling; any other value, including FORGET_FRAGMENT,
        // leaves the phone field empty and editable.
        if (title == CHANGE_FRAGMENT) {
            mTelEditView.setText(SPUtils.getInstance().getString("KEY_PHONE"));
            mTelEditView.setFocusableInTouchMode(false);
        }
    }

    @Override
    public void onVerCodeSuccess() {
        LoadingUtil.dismissLoadingDialog();
        ToastUtils.showShort("验证码已发送");
        // 60000 ms in total with 1000 ms ticks gives sixty one-second steps on send_sms_view; a
        // new timer is created on every successful send.
        CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(send_sms_view, 60000, 1000);
        mCountDownTimerUtils.start();
    }


    @Override
    public void onResetSuccess() {
        LoadingUtil.dismissLoadingDialog();
        ToastUtils.showShort("密码重置成功");
        finishActivity();
    }

    @Override
    public void onError(String s) {
        LoadingUtil.dismissLoadingDialog();
        ToastUtils.showShort(s);
    }

    @OnClick({R.id.button_send_sms, R.id.button_complete, R.id.iv_back, R.id.iv_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_send_sms:
                sendSms();
                break;
            case R.id.button_complete: {
                onCompleteClick();
                break;
            }
            case R.id.iv_back: {
                finishActivity();
                break;
            }
            case R.id.iv_see: {
                isSee = !isSee;
                if (isSee) {
                    ivSee.setImageResource(R.mipmap.see);
                    mPwdEditView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    ivSee.setImageResource(R.mipmap.no_see);
                    mPwdEditView.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * 发送验证码
     */
    private void sendSms() {
        String tel = mTelEditView.getText().toString();
        if (checkPhone(tel)) {
            // The loading dialog opens right after the request is issued; if the check fails, only
            // a toast is shown and nothing is sent.
            mPresenter.getVerCode(tel);
            LoadingUtil.showLoadingDialog(getContext());
        }
    }


    private void onCompleteClick() {
        // The keyboard is hidden before validation, so it closes even when a check below fails and
        // returns early; the null guard skips hiding when no service is returned.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        String tel = mTelEditView.getText().toString();
        if (!checkPhone(tel)) {
            return;
        }

        String password = mPwdEditView.getText().toString();
        // The bounds are inclusive: 6 and 16 characters pass, while 5 or 17 fail.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showShort(R.string.pwd_correct_tip);
            return;
        }

        String sms = mSmsEditView.getText().toString();
        // Only the length is checked, so any 4 characters, such as "12a4", pass.
        if (sms.length() != 4) {
            ToastUtils.showShort("请输入4位验证码");
            return;
        }
        // The presenter receives the MD5 hash, not the typed password.
        password = MD5Util.MD5Encode(password, null);
        // No loading dialog is opened for this request, although both reset callbacks dismiss one.
        mPresenter.resetPwd(tel, password, sms);

    }

    /**
     * Empty input and a failed simple mobile-number regex each show their own toast and return
     * false; the result is true only when both checks pass.
     */
    private boolean checkPhone(String tel) {
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.showShort(R.string.tip_phone_num_empty);
            return false;
        }
        if (!RegexUtils.isMobileSimple(tel)) {
            ToastUtils.showShort(R.string.tip_phone_num_error);
            return false;
        }
        return true;
    }
}
