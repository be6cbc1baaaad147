/*
 * Binds SalesFragment's annotated fields and click handler to views in its inflated layout, and
 * clears them on unbind. The constructor looks up each required view by id and type, then routes
 * clicks on the month-select layout to onViewClicked through a debounced listener. unbind may run
 * only once; it nulls the fragment's fields and detaches that listener so the fragment no longer
 * holds the old views.
 */
package com.brivolix.yizhan.order.sales;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class SalesFragment_ViewBinding implements Unbinder {
  private SalesFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view7f0a02c9;

  @UiThread
  public SalesFragment_ViewBinding(final SalesFragment target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description if the view is missing or of another type.
    target.tvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_money, "field 'tvSalePrice'", TextView.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_time_select, "method 'onViewClicked'");
    view7f0a02c9 = view;
    // Clicks arriving in quick succession are ignored, so a double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSalePrice = null;
    target.tvSaleCount = null;
    target.tvTotalCount = null;
    target.tvTotalMoney = null;
    target.commonTitleView = null;
    target.tvCurrentTime = null;
    target.recyclerView = null;

    // Clearing the listener drops its reference to the fragment held by the view.
    view7f0a02c9.setOnClickListener(null);
    view7f0a02c9 = null;
  }
}
