/*
 * Runs the phone-and-SMS login form and the Wx login entry. sendSms and onLoginClick check the
 * input and call the presenter. The presenter answers through onVerCodeSuccess, onLoginSuccess or
 * onError, and each of these closes the loading dialog. Wx login results arrive as WxLoginEvent
 * over EventBus, so the fragment registers in onCreate and unregisters in onDestroy.
 */
package com.brivolix.yizhan.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivolix.yizhan.MainActivity;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.base.BaseFragment;
import com.brivolix.yizhan.browser.BrowserActivity;
import com.brivolix.yizhan.login.password.WxLoginEvent;
import com.brivolix.yizhan.register.RegisterActivity;
import com.brivolix.yizhan.register.tag.SelectTagActivity;
import com.brivolix.yizhan.utils.CountDownTimerUtils;
import com.brivolix.yizhan.utils.LoadingUtil;
import com.brivolix.yizhan.utils.TokenUtils;
import com.brivolix.yizhan.wxapi.WxLoginUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends BaseFragment<LoginContract.Presenter> implements LoginContract.View {

  @BindView(R.id.iv_back) ImageView mImageView;
  @BindView(R.id.sms_edit_view) EditText mSmsEditView;
  @BindView(R.id.button_send_sms) TextView send_sms_view;
  @BindView(R.id.edit_tel) EditText mTelEditView;
  @BindView(R.id.button_login) Button mButtonLogin;
  @BindView(R.id.check_privacy) CheckBox mCheckBox;
  //是否显示返回
  boolean bShowBack;

  @Override protected int attachLayoutId() {
    return R.layout.fragment_login;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void initView(View view) throws Exception {
    if (bShowBack) {
      mImageView.setVisibility(View.VISIBLE);
    } else {
      mImageView.setVisibility(View.GONE);
    }
    // Clearing the stored token means anyone who reaches this screen no longer has a saved
    // session.
    TokenUtils.clearToken();
    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // One watcher serves both fields, so it rechecks both lengths on every change. The button
        // is enabled only at exactly 4 code characters and 11 phone characters; for example, 11
        // and 3 keep it disabled.
        if (mSmsEditView.getText().length() == 4 && mTelEditView.getText().length() == 11) {
          mButtonLogin.setEnabled(true);
        } else {
          mButtonLogin.setEnabled(false);
        }
      }
    };
    mSmsEditView.addTextChangedListener(textWatcher);
    mTelEditView.addTextChangedListener(textWatcher);
  }

  public void setBackVisible(boolean showback) {
    this.bShowBack = showback;
  }

  @Override
  public void onVerCodeSuccess() {
    LoadingUtil.dismissLoadingDialog();
    // Counts down 60000 ms in 1000 ms steps on the send button, which gives 60 ticks.
    new CountDownTimerUtils(send_sms_view, 60000, 1000).start();
  }

  @Override
  public void onLoginSuccess(boolean needSelectTag) {
    LoadingUtil.dismissLoadingDialog();
    ToastUtils.showShort(R.string.login_success);
    // The login activity finishes before the next screen starts, so pressing back there does not
    // return here.
    finishActivity();
    if(needSelectTag)
    SelectTagActivity.start(getContext());
    else
    MainActivity.start(getContext());
  }

  @Override
  public void onError(String msg) {
    LoadingUtil.dismissLoadingDialog();
    ToastUtils.showShort(msg);
  }

  @OnClick({ R.id.button_login, R.id.button_send_sms, R.id.button_wx_login, R.id.iv_back
  ,R.id.tv_privacy_one,R.id.tv_privacy_two}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        // The back icon does not close this screen; it calls PhoneAuthLogin's showOneKeyView.
        PhoneAuthLogin.getInstance(getActivity()).showOneKeyView();
        break;
      case R.id.button_login:
        onLoginClick();
        break;
      case R.id.button_send_sms:
        sendSms();
        break;
      case R.id.button_wx_login:
        // Wx login, like SMS login, does nothing but show a toast until the privacy box is
        // checked.
        if (!mCheckBox.isChecked()) {
          ToastUtils.showShort(getContext().getResources().getString(R.string.check_privacy));
          return;
        }
        WxLoginUtils.wxLogin();
        break;
      case R.id.tv_privacy_one:
        BrowserActivity.start(getContext(), "用户服务协议", getString(R.string.user_privacy_url));
        break;
      case R.id.tv_privacy_two:
        BrowserActivity.start(getContext(), "隐私协议", getString(R.string.privacy_url));
        break;
      default:
        break;
    }
  }

  private void onLoginClick() {
    if (!mCheckBox.isChecked()) {
      ToastUtils.showShort(getContext().getResources().getString(R.string.check_privacy));
      return;
    }
    String phone = mTelEditView.getText().toString();
    if (checkPhone(phone)) {
      String smsCode = mSmsEditView.getText().toString();
      // Checked again here so the request never goes out with a code that is not 4 characters
      // long.
      if (smsCode.length() != 4) {
        ToastUtils.showShort("请输入4位验证码");
        return;
      }
      // The presenter's callbacks dismiss the loading dialog shown right after this call.
      mPresenter.postLoginRequest(phone, smsCode);
      LoadingUtil.showLoadingDialog(getContext());
    }
  }

  private void sendSms() {
    String phone = mTelEditView.getText().toString();
    if (checkPhone(phone)) {
      LoadingUtil.showLoadingDialog(getContext());
      mPresenter.getVerCode(phone);
    }
  }

  /**
   * Shows a toast and returns false for an empty number or one that RegexUtils.isMobileSimple
   * rejects; callers simply stop on false.
   */
  private boolean checkPhone(String phone) {
    if (TextUtils.isEmpty(phone)) {
      ToastUtils.showShort(R.string.tip_phone_num_empty);
      return false;
    } else if (!RegexUtils.isMobileSimple(phone)) {
      ToastUtils.showShort(R.string.tip_phone_num_error);
      return false;
    }
    return true;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(WxLoginEvent event) {
    // On LOGIN_SUCCESS the event token is saved and the main screen opens. On LOGIN_ERROR the
    // token field carries the text to show. Any other type closes login and opens registration
    // with the event's openid.
    if (event.getType() == WxLoginEvent.WxLoginResult.LOGIN_SUCCESS) {
      TokenUtils.putToken(event.getToken());
      finishActivity();
      MainActivity.start(getActivity());
    } else if (event.getType() == WxLoginEvent.WxLoginResult.LOGIN_ERROR) {
      ToastUtils.showShort(event.getToken());
    } else {
      finishActivity();
      RegisterActivity.start(getContext(), event.getOpenid());
    }
  }
}
