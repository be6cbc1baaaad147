/*
 * Binds LoginFragment's views and clicks. The constructor looks up each required view in source,
 * stores six of them in the fragment's fields, and gives six views a debouncing click listener
 * that calls onViewClicked. unbind() undoes this once: it nulls the fragment fields, removes the
 * listeners and drops its own references. A second call throws IllegalStateException.
 */
package com.brivolix.yizhan.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private LoginFragment target;

  /**
   * One reference is kept for each clickable view so unbind can detach its listener. The fragment
   * fields alone would miss the three views that are bound for clicks only.
   */
  private View viewIvBack;

  private View viewButtonSendSms;

  private View viewButtonLogin;

  private View viewButtonWxLogin;

  private View viewTvPrivacyOne;

  private View viewTvPrivacyTwo;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string only
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mImageView' and method 'onViewClicked'");
    target.mImageView = Utils.castView(view, R.id.iv_back, "field 'mImageView'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked and pass the clicked view, so the handler
        // can tell them apart by its id.
        target.onViewClicked(p0);
      }
    });
    // Field-only binding: the text field is stored in the fragment, but no listener is attached.
    target.mSmsEditView = Utils.findRequiredViewAsType(source, R.id.sms_edit_view, "field 'mSmsEditView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_send_sms, "field 'send_sms_view' and method 'onViewClicked'");
    target.send_sms_view = Utils.castView(view, R.id.button_send_sms, "field 'send_sms_view'", TextView.class);
    viewButtonSendSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTelEditView = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'mTelEditView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_login, "field 'mButtonLogin' and method 'onViewClicked'");
    target.mButtonLogin = Utils.castView(view, R.id.button_login, "field 'mButtonLogin'", Button.class);
    viewButtonLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.check_privacy, "field 'mCheckBox'", CheckBox.class);
    // Click-only: this view gets a listener but sets no fragment field. The same holds for the two
    // privacy views below.
    view = Utils.findRequiredView(source, R.id.button_wx_login, "method 'onViewClicked'");
    viewButtonWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_one, "method 'onViewClicked'");
    viewTvPrivacyOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_two, "method 'onViewClicked'");
    viewTvPrivacyTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind finds target null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding no longer holds the fragment even while the
    // rest of the cleanup runs.
    this.target = null;

    // The fragment's view fields are nulled so the fragment no longer holds the bound views.
    target.mImageView = null;
    target.mSmsEditView = null;
    target.send_sms_view = null;
    target.mTelEditView = null;
    target.mButtonLogin = null;
    target.mCheckBox = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the fragment after unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewButtonSendSms.setOnClickListener(null);
    viewButtonSendSms = null;
    viewButtonLogin.setOnClickListener(null);
    viewButtonLogin = null;
    viewButtonWxLogin.setOnClickListener(null);
    viewButtonWxLogin = null;
    viewTvPrivacyOne.setOnClickListener(null);
    viewTvPrivacyOne = null;
    viewTvPrivacyTwo.setOnClickListener(null);
    viewTvPrivacyTwo = null;
  }
}
