/*
 * Assigns PublisherInfoFragment's annotated fields from views found in the fragment's root and
 * routes back-button clicks to onViewClicked. unbind clears each of these assignments again.
 */
package com.brivolix.yizhan.publisher.info;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.brivolix.yizhan.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublisherInfoFragment_ViewBinding implements Unbinder {
  private PublisherInfoFragment target;

  private View view7f0a0227;

  public PublisherInfoFragment_ViewBinding(final PublisherInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type.
    target.dslTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'dslTabLayout'", DslTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a0227 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so the
    // back action does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PublisherInfoFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dslTabLayout = null;
    target.mViewPager = null;
    target.refreshLayout = null;
    target.collapsingToolbarLayout = null;

    // Removing the listener drops the view's reference to the fragment held by the click handler.
    view7f0a0227.setOnClickListener(null);
    view7f0a0227 = null;
  }
}
