/*
 * Connects AddressFragment to its layout. The constructor looks up the RecyclerView and the
 * new-address button in the given root view, failing if either is missing, and routes button
 * clicks through a debouncing listener to onClickView. unbind reverses this and may run only once;
 * a second call throws IllegalStateException.
 */
package com.brivolix.yizhan.setting.address;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class AddressFragment_ViewBinding implements Unbinder {
  private AddressFragment target;

  private View buttonNewAddressView;

  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button_new_address, "method 'onClickView'");
    buttonNewAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Clearing the listener drops the button's reference to the anonymous class and through it to
    // the fragment.
    buttonNewAddressView.setOnClickListener(null);
    buttonNewAddressView = null;
  }
}
