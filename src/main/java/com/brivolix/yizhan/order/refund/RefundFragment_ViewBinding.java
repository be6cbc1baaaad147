/*
 * Binds RefundFragment's annotated fields and click handler to its views. The constructor finds
 * each required view by id, assigns eight of them to the fragment's fields, and gives four more a
 * debouncing click listener that forwards to onViewClicked. The four clickable views are kept so
 * that unbind can detach their listeners. unbind nulls every field and may run only once; a second
 * call throws.
 */
package com.brivolix.yizhan.order.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class RefundFragment_ViewBinding implements Unbinder {
  private RefundFragment target;

  private View ivBackView;

  private View tvYzPhoneView;

  private View tvServicePhoneView;

  private View buttonSubmitView;

  public RefundFragment_ViewBinding(final RefundFragment target, View source) {
    this.target = target;

    // Reused as a temporary holder for each of the four clickable views.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.spinnerRefundDesc = Utils.findRequiredViewAsType(source, R.id.spinner_refund_desc, "field 'spinnerRefundDesc'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener ignores another click until its pending reset has run on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yz_phone, "method 'onViewClicked'");
    tvYzPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service_phone, "method 'onViewClicked'");
    tvServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "method 'onViewClicked'");
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RefundFragment target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind fails here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStationName = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvTotal = null;
    target.tvTotalPrice = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.spinnerRefundDesc = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, and nulling the
    // views releases them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYzPhoneView.setOnClickListener(null);
    tvYzPhoneView = null;
    tvServicePhoneView.setOnClickListener(null);
    tvServicePhoneView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
