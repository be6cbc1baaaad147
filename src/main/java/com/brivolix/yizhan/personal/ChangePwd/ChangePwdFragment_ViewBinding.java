/*
 * Wires ChangePwdFragment's annotated fields and its onViewClicked handler to views under a given
 * root. The constructor looks up each required view, casts it, and assigns it to the fragment
 * field. It attaches a debouncing click listener to each of the four clickable views and keeps
 * those views in its own fields. unbind reverses all of this, clearing fields and listeners, and
 * may run only once.
 */
package com.brivolix.yizhan.personal.ChangePwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class ChangePwdFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private ChangePwdFragment target;

  private View view7f0a00f0;

  private View view7f0a0260;

  private View view7f0a00e2;

  private View view7f0a0227;

  public ChangePwdFragment_ViewBinding(final ChangePwdFragment target, View source) {
    this.target = target;

    View view;
    target.mPwdEditView = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mPwdEditView'", EditText.class);
    // button_send_sms is both a field and a click target, so it is fetched untyped first and cast
    // separately, and that same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.button_send_sms, "field 'send_sms_view' and method 'onViewClicked'");
    target.send_sms_view = Utils.castView(view, R.id.button_send_sms, "field 'send_sms_view'", TextView.class);
    view7f0a00f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTelEditView = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'mTelEditView'", EditText.class);
    target.mSmsEditView = Utils.findRequiredViewAsType(source, R.id.sms_edit_view, "field 'mSmsEditView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see, "field 'ivSee' and method 'onViewClicked'");
    target.ivSee = Utils.castView(view, R.id.iv_see, "field 'ivSee'", ImageView.class);
    view7f0a0260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // button_complete and iv_back have no fragment field; only their view references are kept, so
    // their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.button_complete, "method 'onViewClicked'");
    view7f0a00e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a0227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdEditView = null;
    target.send_sms_view = null;
    target.mTelEditView = null;
    target.mSmsEditView = null;
    target.ivSee = null;

    // Removing the listeners stops these views from holding the captured fragment after unbinding.
    view7f0a00f0.setOnClickListener(null);
    view7f0a00f0 = null;
    view7f0a0260.setOnClickListener(null);
    view7f0a0260 = null;
    view7f0a00e2.setOnClickListener(null);
    view7f0a00e2 = null;
    view7f0a0227.setOnClickListener(null);
    view7f0a0227 = null;
  }
}
