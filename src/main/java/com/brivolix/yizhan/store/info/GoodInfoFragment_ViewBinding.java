/*
 * Binds GoodInfoFragment's views for ButterKnife. The constructor looks up seven views by id into
 * the fragment's fields and attaches a debouncing click listener to six views. Each listener
 * forwards to onViewClicked, where the view id picks the action. Every clickable view is kept in
 * its own field so unbind can remove its listener. unbind clears the fields and listeners and
 * throws if called twice.
 */
package com.brivolix.yizhan.store.info;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class GoodInfoFragment_ViewBinding implements Unbinder {
  private GoodInfoFragment target;

  /**
   * view2131362364 holds the good image, view2131362343 the back button, view2131362509 the
   * station layout, view2131362495 the shop layout, view2131362456 the contact layout and
   * view2131363041 the buy button.
   */
  private View view2131362364;

  private View view2131362343;

  private View view2131362509;

  private View view2131362495;

  private View view2131362456;

  private View view2131363041;

  public GoodInfoFragment_ViewBinding(final GoodInfoFragment target, View source) {
    this.target = target;

    View view;
    // The good image is both a bound field and a click target. It is found once as a plain View
    // and then cast, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.iv_good_image, "field 'ivGoodImage' and method 'onViewClicked'");
    // castView fails if the view is not an ImageView, and the quoted field name identifies it in
    // the error.
    target.ivGoodImage = Utils.castView(view, R.id.iv_good_image, "field 'ivGoodImage'", ImageView.class);
    view2131362364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are found and cast in one step. A missing id fails here, with the
    // quoted field name in the error.
    target.tvYzName = Utils.findRequiredViewAsType(source, R.id.tv_yz_name, "field 'tvYzName'", TextView.class);
    target.tvYzPrice = Utils.findRequiredViewAsType(source, R.id.tv_yz_price, "field 'tvYzPrice'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvJfPrice = Utils.findRequiredViewAsType(source, R.id.tv_jf_price, "field 'tvJfPrice'", TextView.class);
    // Click-only views are not stored on the fragment. The local view is reused for each lookup,
    // and each result is kept in its matching field for unbind.
    view = Utils.findRequiredView(source, R.id.layout_yi_zhan, "method 'onViewClicked'");
    view2131362509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "method 'onViewClicked'");
    view2131363041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_contact, "method 'onViewClicked'");
    view2131362456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131362343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_shop, "method 'onViewClicked'");
    view2131362495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodInfoFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodImage = null;
    target.tvYzName = null;
    target.tvYzPrice = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.tvUnit = null;
    target.tvJfPrice = null;

    // Removing each listener drops the reference the anonymous listeners hold to the fragment.
    view2131362364.setOnClickListener(null);
    view2131362364 = null;
    view2131362509.setOnClickListener(null);
    view2131362509 = null;
    view2131363041.setOnClickListener(null);
    view2131363041 = null;
    view2131362456.setOnClickListener(null);
    view2131362456 = null;
    view2131362343.setOnClickListener(null);
    view2131362343 = null;
    view2131362495.setOnClickListener(null);
    view2131362495 = null;
  }
}
