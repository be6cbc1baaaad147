/*
 * Binds StoreFragment's view fields and its search click handler to views found in the inflated
 * layout, and undoes this on unbind. The constructor looks up each required view by id, and the
 * quoted description names the field or method in the error raised if the view is missing. The
 * search view is kept in a field so unbind can remove its listener.
 */
package com.brivolix.yizhan.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public class StoreFragment_ViewBinding implements Unbinder {
  private StoreFragment target;

  /**
   * Holds the search view only so that unbind can detach its click listener.
   */
  private View view7f0a055e;

  public StoreFragment_ViewBinding(final StoreFragment target, View source) {
    this.target = target;

    View view;
    target.xBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'xBannerView'", XBanner.class);
    target.rvGood = Utils.findRequiredViewAsType(source, R.id.rv_good, "field 'rvGood'", RecyclerView.class);
    target.rvChannel = Utils.findRequiredViewAsType(source, R.id.rv_channel, "field 'rvChannel'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f0a055e = view;
    // The debouncing listener ignores rapid repeat clicks before it forwards a click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StoreFragment target = this.target;
    // The target is cleared right after this check, so a second unbind call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xBannerView = null;
    target.rvGood = null;
    target.rvChannel = null;
    target.refreshLayout = null;

    view7f0a055e.setOnClickListener(null);
    view7f0a055e = null;
  }
}
