/*
 * Connects the equipment fragment's four view fields to the views in an inflated layout. The
 * constructor looks up each id in `source` and checks its type through `findRequiredViewAsType`,
 * and a view that is missing or of the wrong type causes an error. `unbind` sets the same fields
 * back to null and drops its link to the fragment. A second call throws `IllegalStateException`,
 * because the stored target is already null.
 */
package com.brivolix.yizhan.equip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.brivolix.yizhan.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YzEquipFragment_ViewBinding implements Unbinder {
  private YzEquipFragment target;

  @UiThread
  public YzEquipFragment_ViewBinding(YzEquipFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.dslTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'dslTabLayout'", DslTabLayout.class);
    target.rvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'rvTop'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YzEquipFragment target = this.target;
    // The stored target is the only guard here; once it has been cleared, the bindings cannot be
    // released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mViewPager = null;
    target.dslTabLayout = null;
    target.rvTop = null;
  }
}
