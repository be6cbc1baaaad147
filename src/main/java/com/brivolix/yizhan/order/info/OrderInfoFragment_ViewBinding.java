/*
 * Butter Knife binding for OrderInfoFragment: the constructor fills fifteen view fields from the
 * layout and sends clicks from seven views to the one onViewClicked, passing the clicked view.
 * unbind nulls those fields, detaches every listener and can run only once per binding; the
 * fragment must not touch its views after that.
 */
package com.brivolix.yizhan.order.info;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class OrderInfoFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so null marks a binding that has already been cleared.
   */
  private OrderInfoFragment target;
  /**
   * These clickable views are kept here so that unbind can remove their listeners. Of the seven,
   * only the tv_express view also has a field in the fragment.
   */
  private View ivBackView;
  private View tvLookExpressView;
  private View tvCopyView;
  private View tvExpressView;
  private View tvContactView;
  private View buttonConfirmSendView;
  private View buttonContactZzView;

  public OrderInfoFragment_ViewBinding(final OrderInfoFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup below; its last value is not read after the constructor.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // naming the field in the message, so a layout change fails here rather than later as a null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.frameMain = Utils.findRequiredViewAsType(source, R.id.frame_main, "field 'frameMain'", FrameLayout.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tvStationName'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.layoutQrCode = Utils.findRequiredViewAsType(source, R.id.layout_qr_code, "field 'layoutQrCode'", LinearLayout.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // The description names only the method because this view has no fragment field and only its
    // click is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a quick double tap on a button such as confirm-send calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_express, "method 'onViewClicked'");
    tvLookExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_express is both a field and a click target, so it is found once as a plain View and then
    // cast, and the same view serves both uses.
    view = Utils.findRequiredView(source, R.id.tv_express, "field 'tvExpress' and method 'onViewClicked'");
    // castView throws if the view is not a TextView, naming the field in the message.
    target.tvExpress = Utils.castView(view, R.id.tv_express, "field 'tvExpress'", TextView.class);
    tvExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onViewClicked'");
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_confirm_send, "method 'onViewClicked'");
    buttonConfirmSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_contact_zz, "method 'onViewClicked'");
    buttonContactZzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Nulls the fields and removes the listeners, which capture target, so the views no longer reach
   * the fragment after unbinding.
   */
  @Override
  public void unbind() {
    OrderInfoFragment target = this.target;
    // A second unbind fails here with a clear message instead of a NullPointerException on the
    // listener views below, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvCompleteTime = null;
    target.tvOrderNo = null;
    target.tvTime = null;
    target.tvExpress = null;
    target.tvCount = null;
    target.tvTotalPrice = null;
    target.tvTotal = null;
    target.tvPrice = null;
    target.frameMain = null;
    target.layoutAddress = null;
    target.tvStationName = null;
    target.ivCover = null;
    target.layoutQrCode = null;
    target.tvOrderStatus = null;

    // For each view the listener is removed before the reference is dropped, because once the
    // field is null this binding can no longer reach the view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLookExpressView.setOnClickListener(null);
    tvLookExpressView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvExpressView.setOnClickListener(null);
    tvExpressView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    buttonConfirmSendView.setOnClickListener(null);
    buttonConfirmSendView = null;
    buttonContactZzView.setOnClickListener(null);
    buttonContactZzView = null;
  }
}
