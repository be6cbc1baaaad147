/*
 * Connects SettingFragment to its inflated layout. Each required view is looked up by id, the two
 * CommonItem fields are assigned, and clicks on seven views are routed to the fragment's
 * onClickView through debouncing listeners. Each clickable view is kept in a field so unbind can
 * later detach its listener. unbind clears the fragment's fields and may run only once.
 */
package com.brivolix.yizhan.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonItem;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats a null target as already unbound.
   */
  private SettingFragment target;

  private View versionItemView;

  private View userAgreementView;

  private View loginOutView;

  private View secretView;

  private View addressView;

  private View byeView;

  private View clearPermissionView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.item_view_version, "field 'mVersionItem' and method 'onClickView'");
    // The version row is both a field and a click source, so this one lookup serves both.
    target.mVersionItem = Utils.castView(view, R.id.item_view_version, "field 'mVersionItem'", CommonItem.class);
    versionItemView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The account row is only a field with no click handler, so no view reference is kept for
    // unbind.
    target.mAccountItem = Utils.findRequiredViewAsType(source, R.id.item_account, "field 'mAccountItem'", CommonItem.class);
    view = Utils.findRequiredView(source, R.id.item_view_user_agreen, "method 'onClickView'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login_out, "method 'onClickView'");
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_view_secret, "method 'onClickView'");
    secretView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_view_address, "method 'onClickView'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_view_bye, "method 'onClickView'");
    byeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_view_clear_permission, "method 'onClickView'");
    clearPermissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is nulled, so the fragment fields can
    // still be cleared below.
    SettingFragment target = this.target;
    // A second unbind fails here instead of dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionItem = null;
    target.mAccountItem = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the views
    // no longer hold it.
    versionItemView.setOnClickListener(null);
    versionItemView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    secretView.setOnClickListener(null);
    secretView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    byeView.setOnClickListener(null);
    byeView = null;
    clearPermissionView.setOnClickListener(null);
    clearPermissionView = null;
  }
}
