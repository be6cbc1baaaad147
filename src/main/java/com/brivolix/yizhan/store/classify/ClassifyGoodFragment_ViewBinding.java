/*
 * Binds ClassifyGoodFragment's views for ButterKnife. The constructor looks up five required views
 * in the inflated source by id, stores them in the fragment's fields, and sends clicks on the
 * price-sort layout to the fragment's onViewClicked. unbind reverses this work and may be called
 * only once.
 */
package com.brivolix.yizhan.store.classify;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassifyGoodFragment_ViewBinding implements Unbinder {
  private ClassifyGoodFragment target;

  /**
   * Holds the price-sort view so that unbind can remove the click listener set on it.
   */
  private View view2131362485;

  public ClassifyGoodFragment_ViewBinding(final ClassifyGoodFragment target, View source) {
    this.target = target;

    View view;
    target.dslTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'dslTabLayout'", DslTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleView'", CommonTitleView.class);
    view = Utils.findRequiredView(source, R.id.layout_price_sort, "method 'onViewClicked'");
    view2131362485 = view;
    // ButterKnife's debouncing listener drops taps that come in quick succession, and hands the
    // rest to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClassifyGoodFragment target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dslTabLayout = null;
    target.mViewPager = null;
    target.refreshLayout = null;
    target.rvRecommend = null;
    target.titleView = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    view2131362485.setOnClickListener(null);
    view2131362485 = null;
  }
}
