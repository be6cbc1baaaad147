/*
 * Connects YzGoodFragment to its layout. The constructor finds four views by id, stores them in
 * the fragment's fields, and sends clicks on the station name, the price label and the back icon
 * to onViewClicked. The three clickable views are also kept here so that unbind can remove their
 * listeners after nulling the fragment's fields; a second unbind throws.
 */
package com.brivolix.yizhan.station.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YzGoodFragment_ViewBinding implements Unbinder {
  private YzGoodFragment target;

  /**
   * Held only so unbind can detach the click listeners; tv_price and iv_back have no field in the
   * fragment.
   */
  private View tvYzNameView;
  private View tvPriceView;
  private View ivBackView;

  public YzGoodFragment_ViewBinding(final YzGoodFragment target, View source) {
    this.target = target;

    View view;
    // tv_yz_name is both a bound field and a click target, so it is found once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_yz_name, "field 'tvYzName' and method 'onViewClicked'");
    target.tvYzName = Utils.castView(view, R.id.tv_yz_name, "field 'tvYzName'", TextView.class);
    tvYzNameView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvGood = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvGood'", RecyclerView.class);
    target.ivIconImage = Utils.findRequiredViewAsType(source, R.id.iv_yz_icon, "field 'ivIconImage'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "method 'onViewClicked'");
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    YzGoodFragment target = this.target;
    // target works as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYzName = null;
    target.rvGood = null;
    target.ivIconImage = null;
    target.refreshLayout = null;

    // Removing the listeners stops these views from holding the fragment through the anonymous
    // click handlers.
    tvYzNameView.setOnClickListener(null);
    tvYzNameView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
