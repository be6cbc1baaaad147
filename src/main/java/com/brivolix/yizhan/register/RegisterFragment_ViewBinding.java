/*
 * Connects RegisterFragment to its layout: it finds the two EditTexts, the send-SMS TextView and
 * the bind Button in the source view and assigns them to the fragment's fields. It routes clicks
 * on send-SMS, bind and back to onViewClicked through DebouncingOnClickListener. References to the
 * three clickable views are kept so that unbind can detach their listeners and clear every field.
 */
package com.brivolix.yizhan.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RegisterFragment target;

  /**
   * This field and the two that follow keep the clicked views so that unbind can remove their
   * listeners.
   */
  private View view7f0a00f0;

  private View view7f0a00dc;

  private View view7f0a0227;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or has the wrong type, and the quoted
    // text names the field in that failure message.
    target.mTelEditView = Utils.findRequiredViewAsType(source, R.id.edit_tel, "field 'mTelEditView'", EditText.class);
    target.mSmsEditView = Utils.findRequiredViewAsType(source, R.id.sms_edit_view, "field 'mSmsEditView'", EditText.class);
    // The send-SMS view is found once, then cast for the field and reused as the click target.
    view = Utils.findRequiredView(source, R.id.button_send_sms, "field 'send_sms_view' and method 'onViewClicked'");
    target.send_sms_view = Utils.castView(view, R.id.button_send_sms, "field 'send_sms_view'", TextView.class);
    view7f0a00f0 = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so one tap produces one onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_bind, "field 'mButtonBind' and method 'onViewClicked'");
    target.mButtonBind = Utils.castView(view, R.id.button_bind, "field 'mButtonBind'", Button.class);
    view7f0a00dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has a click handler but no field, so it is only stored for unbind.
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
    RegisterFragment target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTelEditView = null;
    target.mSmsEditView = null;
    target.send_sms_view = null;
    target.mButtonBind = null;

    // Listeners are removed before the stored views are dropped, so the views no longer point back
    // to the fragment.
    view7f0a00f0.setOnClickListener(null);
    view7f0a00f0 = null;
    view7f0a00dc.setOnClickListener(null);
    view7f0a00dc = null;
    view7f0a0227.setOnClickListener(null);
    view7f0a0227 = null;
  }
}
