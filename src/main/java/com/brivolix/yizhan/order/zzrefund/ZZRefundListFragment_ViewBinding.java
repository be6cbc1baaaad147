/*
 * Connects ZZRefundListFragment to its layout. It looks up the list and menu-label views and
 * routes taps on iv_back and layout_menu to onViewClicked. unbind clears these references and
 * listeners and can run only once per binding.
 */
package com.brivolix.yizhan.order.zzrefund;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class ZZRefundListFragment_ViewBinding implements Unbinder {
  private ZZRefundListFragment target;

  private View view1554;

  private View view16e4;

  public ZZRefundListFragment_ViewBinding(final ZZRefundListFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is absent or the view has another type, and
    // the message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvMenuName = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'tvMenuName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view1554 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_menu, "method 'onViewClicked'");
    view16e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZZRefundListFragment target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvMenuName = null;

    // Removing the listeners stops the views from still reaching the fragment after unbind.
    view1554.setOnClickListener(null);
    view1554 = null;
    view16e4.setOnClickListener(null);
    view16e4 = null;
  }
}
