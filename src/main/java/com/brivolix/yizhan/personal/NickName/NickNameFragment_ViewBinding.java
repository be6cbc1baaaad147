/*
 * The constructor binds mEditNickName and sends save clicks to onClickView through a debouncing
 * listener. unbind clears target, the field and the listener, and a second call throws
 * IllegalStateException.
 */
package com.brivolix.yizhan.personal.NickName;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

/**
 * Butter Knife binding: the nickname field and the save button's click.
 */
public class NickNameFragment_ViewBinding implements Unbinder {
  private NickNameFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment has no field for the button.
   */
  private View viewButtonSave;

  public NickNameFragment_ViewBinding(final NickNameFragment target, View source) {
    this.target = target;

    View view;
    target.mEditNickName = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'mEditNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_save, "method 'onClickView'");
    viewButtonSave = view;
    // Debouncing ignores a click that comes right after one already handled, so a double tap saves
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NickNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditNickName = null;

    viewButtonSave.setOnClickListener(null);
    viewButtonSave = null;
  }
}
