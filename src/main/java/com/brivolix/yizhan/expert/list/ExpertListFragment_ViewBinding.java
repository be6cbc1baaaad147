/*
 * Binds ExpertListFragment's five view fields to views in its layout, and unbind nulls them again.
 * No click listeners are set here; the fragment attaches its own in initView.
 */
package com.brivolix.yizhan.expert.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpertListFragment_ViewBinding implements Unbinder {
  private ExpertListFragment target;

  public ExpertListFragment_ViewBinding(ExpertListFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent under source or the view
    // has another type.
    target.refreshLayout =
        Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",
            SmartRefreshLayout.class);
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.rv_expert_list, "field 'recyclerView'",
            RecyclerView.class);
    target.commonTitleView =
        Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'",
            CommonTitleView.class);
    target.searchView =
        Utils.findRequiredViewAsType(source, R.id.search_title_view, "field 'searchView'",
            LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabLayout'",
        TabLayout.class);
  }

  @Override public void unbind() {
    ExpertListFragment target = this.target;
    // target is cleared before the fields, so calling unbind twice throws here instead of nulling
    // a fragment's views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.commonTitleView = null;
    target.searchView = null;
    target.tabLayout = null;
  }
}
