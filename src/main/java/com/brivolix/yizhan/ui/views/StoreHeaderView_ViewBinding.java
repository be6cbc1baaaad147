/*
 * Sets StoreHeaderView.xBannerView from the view with id banner under a source view, and nulls it
 * on unbind. The one-argument constructor searches the target itself, while StoreHeaderView binds
 * against its separately inflated header layout.
 */
package com.brivolix.yizhan.ui.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.stx.xhb.androidx.XBanner;

public class StoreHeaderView_ViewBinding implements Unbinder {
  private StoreHeaderView target;

  public StoreHeaderView_ViewBinding(StoreHeaderView target) {
    this(target, target);
  }

  public StoreHeaderView_ViewBinding(StoreHeaderView target, View source) {
    this.target = target;

    target.xBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'xBannerView'", XBanner.class);
  }

  @Override
  public void unbind() {
    StoreHeaderView target = this.target;
    // Unbinding twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xBannerView = null;
  }
}
