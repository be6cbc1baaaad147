/*
 * Binds AIFragment's views by id and wires its single click handler. The constructor looks up each
 * required view in source, casts it to the field's type and assigns it on the target. It then
 * attaches a debouncing click listener to the all-categories button that calls onViewClicked.
 * unbind reverses this: it clears the target reference, nulls every bound field and removes the
 * click listener.
 */
package com.brivolix.yizhan.ai;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleViewNew;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public class AIFragment_ViewBinding implements Unbinder {
  private AIFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View allClassifyView;

  @UiThread
  public AIFragment_ViewBinding(final AIFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
    // the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.xBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'xBannerView'", XBanner.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleView'", CommonTitleViewNew.class);
    target.dslTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'dslTabLayout'", DslTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_all_classify, "method 'onViewClicked'");
    allClassifyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens the list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AIFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.xBannerView = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.titleView = null;
    target.dslTabLayout = null;
    target.mViewPager = null;

    allClassifyView.setOnClickListener(null);
    allClassifyView = null;
  }
}
