/*
 * Connects ApplyFragment's annotated fields to views found in the given source view and routes
 * taps on tv_submit to onViewClick through a debouncing listener. unbind reverses this and may run
 * only once per binding.
 */
package com.brivolix.yizhan.story.apply;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.LimitEditText;
import com.brivolix.yizhan.ui.control.PidUploadView;

public class ApplyFragment_ViewBinding implements Unbinder {
  private ApplyFragment target;

  /**
   * Keeps the submit view so unbind can remove its click listener.
   */
  private View view2131363178;

  public ApplyFragment_ViewBinding(final ApplyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at bind time if the view is missing or of another type, and the message
    // carries the quoted field name.
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", LimitEditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", LimitEditText.class);
    target.editContactName = Utils.findRequiredViewAsType(source, R.id.edit_contact_name, "field 'editContactName'", LimitEditText.class);
    target.editContactPhone = Utils.findRequiredViewAsType(source, R.id.edit_contact_phone, "field 'editContactPhone'", LimitEditText.class);
    target.uvFrontView = Utils.findRequiredViewAsType(source, R.id.uv_front, "field 'uvFrontView'", PidUploadView.class);
    target.uvBackView = Utils.findRequiredViewAsType(source, R.id.uv_back, "field 'uvBackView'", PidUploadView.class);
    target.uvBusiness = Utils.findRequiredViewAsType(source, R.id.uv_business, "field 'uvBusiness'", PidUploadView.class);
    target.editAccountName = Utils.findRequiredViewAsType(source, R.id.edit_account_name, "field 'editAccountName'", LimitEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    view2131363178 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyFragment target = this.target;
    // A second call throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener drops the references to the views, so the fragment does
    // not hold a detached view tree.
    target.editCompany = null;
    target.editAddress = null;
    target.editContactName = null;
    target.editContactPhone = null;
    target.uvFrontView = null;
    target.uvBackView = null;
    target.uvBusiness = null;
    target.editAccountName = null;

    view2131363178.setOnClickListener(null);
    view2131363178 = null;
  }
}
