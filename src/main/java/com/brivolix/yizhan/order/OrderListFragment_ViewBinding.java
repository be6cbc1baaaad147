/*
 * Connects an OrderListFragment to its layout: the constructor fills the fragment's view fields
 * from the source view and routes clicks on the back button and the menu layout to onViewClicked.
 * The two clickable views are kept in fields so that unbind can remove their listeners. unbind
 * also clears the fragment's fields and can run only once.
 */
package com.brivolix.yizhan.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  private View view2131362343;

  private View view2131362477;

  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, and the string names the field or method that needs the view, for
    // use in the failure message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.radioPostButton = Utils.findRequiredViewAsType(source, R.id.radio_post, "field 'radioPostButton'", RadioButton.class);
    target.radioSelfButton = Utils.findRequiredViewAsType(source, R.id.radio_self, "field 'radioSelfButton'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvMenuName = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'tvMenuName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131362343 = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_menu, "method 'onViewClicked'");
    view2131362477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.radioPostButton = null;
    target.radioSelfButton = null;
    target.radioGroup = null;
    target.tvMenuName = null;

    // Removing the listeners releases their references to the fragment held by these views.
    view2131362343.setOnClickListener(null);
    view2131362343 = null;
    view2131362477.setOnClickListener(null);
    view2131362477 = null;
  }
}
