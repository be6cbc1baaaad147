/*
 * Binds JfDetailFragment's annotated fields to views in its layout and routes help-icon clicks to
 * onViewClicked. unbind clears the fields and removes the click listener.
 */
package com.brivolix.yizhan.my.jifen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.google.android.material.tabs.TabLayout;

public class JfDetailFragment_ViewBinding implements Unbinder {
  private JfDetailFragment target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view7f0a023e;

  public JfDetailFragment_ViewBinding(final JfDetailFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
    // Throws if the help icon is missing from the layout.
    View view = Utils.findRequiredView(source, R.id.iv_help, "method 'onViewClicked'");
    view7f0a023e = view;
    // The debouncing listener drops clicks that arrive in quick succession, which keeps a double
    // tap from opening the rules screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    JfDetailFragment target = this.target;
    // A second unbind call fails here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tabLayout = null;
    target.commonTitleView = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view7f0a023e.setOnClickListener(null);
    view7f0a023e = null;
  }
}
