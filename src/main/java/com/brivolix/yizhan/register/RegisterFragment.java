package com.brivolix.yizhan.register;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.MainActivity;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.register.tag.SelectTagActivity;
import com.brivolix.yizhan.utils.CountDownTimerUtils;
import com.brivolix.yizhan.utils.LoadingUtil;
import com.brivolix.yizhan.utils.TokenUtils;

/**
 * Phone-number binding screen: the user enters a mobile number and a 4-character SMS code,
 * requests the code with the send button and submits with the bind button. A single TextWatcher on
 * both fields keeps the bind button enabled only when the lengths are right. Presenter calls go
 * out from sendSms and onRegisterClick; the replies come back through onVerCodeSuccess,
 * onRegisterSuccess, onNeedTagSuccess and onError. After a successful registration the phone, an
 * auto-login flag and the token are saved, then the tag check decides whether to open tag
 * selection or the main screen.
 */
public class RegisterFragment extends BaseFragment<RegisterContract.Presenter> implements RegisterContract.View {
    @BindView(R.id.edit_tel)
    EditText mTelEditView;

    @BindView(R.id.sms_edit_view)
    EditText mSmsEditView;

    @BindView(R.id.button_send_sms)
    TextView send_sms_view;

    @BindView(R.id.button_bind)
    Button mButtonBind;
    /**
     * openId from RegisterActivity, sent unchanged with the registration request.
     */
    private String mOpenId;

    public RegisterFragment(String openId) {
        mOpenId = openId;
    }

    @Override
    protected void initView(View root) {

        TextWatcher tw = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Lengths only: for example an 11-character number with a 3-character code leaves
                // the button disabled; the number format is checked later on click.
                if (mSmsEditView.getText().length() == 4 && mTelEditView.getText().length() == 11) {
                    mButtonBind.setEnabled(true);
                } else {
                    mButtonBind.setEnabled(false);
                }
            }
        };
        // The same watcher is attached to both fields, so editing either one re-evaluates the
        // button.
        mSmsEditView.addTextChangedListener(tw);
        mTelEditView.addTextChangedListener(tw);


    }

    @OnClick({R.id.iv_back, R.id.button_bind, R.id.button_send_sms})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_bind:
                onRegisterClick();
                break;
            case R.id.button_send_sms:
                sendSms();
                break;
            case R.id.iv_back:
                finishActivity();
                break;
        }
    }

    @Override
    public void onVerCodeSuccess() {
        LoadingUtil.dismissLoadingDialog();
        // Called after the code is sent: the loading dialog is dismissed, then the send view runs
        // a 60-second countdown ticking every second.
        new CountDownTimerUtils(send_sms_view, 60000, 1000).start();
    }

    @Override
    public void onRegisterSuccess(String token) {
        ToastUtils.showShort("绑定成功");
        // The phone, the auto-login flag and the token are written before requestNeedTag, so they
        // are already stored when navigation happens.
        SPUtils.getInstance().put("KEY_PHONE", mTelEditView.getText().toString());
        SPUtils.getInstance().put("IS_AUTO_LOGIN", true);
        TokenUtils.putToken(token);
        mPresenter.requestNeedTag();
    }

    @Override
    public void onNeedTagSuccess(Boolean need) {
        // Either branch finishes the current Activity first, then opens tag selection when need is
        // true or the main screen otherwise.
        if (need) {
            finishActivity();
            SelectTagActivity.start(getContext());

        } else {
            finishActivity();
            MainActivity.start(getContext());
        }

    }


    @Override
    public void onError(String error) {
        // A null error shows no toast, but the loading dialog is still dismissed.
        if (error != null) {
            ToastUtils.showShort(error);
        }
        LoadingUtil.dismissLoadingDialog();
    }


    private void onRegisterClick() {

        // Hides the keyboard before validating, so any toast that follows is not covered by it.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        String phone = mTelEditView.getText().toString();
        String error = checkPhone(phone);
        // checkPhone returns an empty string for a valid number and a message otherwise, so any
        // non-empty result stops the submit.
        if (error.length() > 0) {
            ToastUtils.showShort(error);
            return;
        }

        String sms = mSmsEditView.getText().toString();
        mPresenter.postRegisterRequest(phone, mOpenId, sms);


    }


    private void sendSms() {
        String phone = mTelEditView.getText().toString();

        // An empty number and a number that fails isMobileSimple get different toasts; either way
        // no request is sent.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(R.string.tip_phone_num_empty);
            return;
        } else if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort(R.string.tip_phone_num_error);
            return;
        }

        mPresenter.getVerCode(phone);
        // The dialog shown here is dismissed in onVerCodeSuccess or onError.
        LoadingUtil.showLoadingDialog(getContext());
    }


    /**
     * Same checks as sendSms, but returns the message instead of showing it, so onRegisterClick
     * decides whether to toast.
     */
    private String checkPhone(String phone) {

        if (TextUtils.isEmpty(phone)) {
            return getString(R.string.tip_phone_num_empty);
        } else if (!RegexUtils.isMobileSimple(phone)) {
            return getString(R.string.tip_phone_num_error);
        }
        return "";
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_register;
    }
}
