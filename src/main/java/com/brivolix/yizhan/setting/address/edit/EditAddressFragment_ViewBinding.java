/*
 * Connects EditAddressFragment to its layout. The constructor resolves the title bar, the three
 * EditTexts and the default Switch by id and type, throwing if any is missing, and sends
 * save-button clicks through a debouncing listener to onClickView. unbind nulls those fields and
 * the click listener, and throws IllegalStateException if called a second time because target is
 * already null.
 */
package com.brivolix.yizhan.setting.address.edit;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class EditAddressFragment_ViewBinding implements Unbinder {
  private EditAddressFragment target;

  private View buttonSaveView;

  public EditAddressFragment_ViewBinding(final EditAddressFragment target, View source) {
    this.target = target;

    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.switchDefault = Utils.findRequiredViewAsType(source, R.id.switch_is_default, "field 'switchDefault'", Switch.class);
    view = Utils.findRequiredView(source, R.id.button_save, "method 'onClickView'");
    buttonSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressFragment target = this.target;
    // target is cleared right after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.editName = null;
    target.editPhone = null;
    target.editAddress = null;
    target.switchDefault = null;

    // Removing the listener releases the anonymous class's reference to the fragment, which the
    // button would otherwise hold.
    buttonSaveView.setOnClickListener(null);
    buttonSaveView = null;
  }
}
