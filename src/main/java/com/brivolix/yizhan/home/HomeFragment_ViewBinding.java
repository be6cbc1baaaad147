package com.brivolix.yizhan.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.HomeCommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

/**
 * Binds layout views to HomeFragment fields and wires click handlers; unbind releases them.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View edtSearch;

  private View ivScan;

  private View cvReading;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from the layout, naming the field in the
    // message.
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
    target.xBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'xBannerView'", XBanner.class);
    target.rvSmallAds = Utils.findRequiredViewAsType(source, R.id.rv_small_rv, "field 'rvSmallAds'", RecyclerView.class);
    target.rvBBCGoods = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvBBCGoods'", RecyclerView.class);
    target.iv_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'iv_right_icon'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.title_reading = Utils.findRequiredViewAsType(source, R.id.title_reading, "field 'title_reading'", HomeCommonTitleView.class);
    // The three clickable views are kept in fields so unbind can detach their listeners.
    View view;
    view = Utils.findRequiredView(source, R.id.edt_search, "method 'onClickView'");
    edtSearch = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClickView'");
    ivScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_reading, "method 'onClickView'");
    cvReading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding twice throws, so call this exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first; a repeated call then hits the check above.
    this.target = null;

    target.rvMenu = null;
    target.xBannerView = null;
    target.rvSmallAds = null;
    target.rvBBCGoods = null;
    target.iv_right_icon = null;
    target.smartRefreshLayout = null;
    target.title_reading = null;

    // Listeners are removed before the references are dropped, so the anonymous classes stop
    // holding the fragment.
    edtSearch.setOnClickListener(null);
    edtSearch = null;
    ivScan.setOnClickListener(null);
    ivScan = null;
    cvReading.setOnClickListener(null);
    cvReading = null;
  }
}
