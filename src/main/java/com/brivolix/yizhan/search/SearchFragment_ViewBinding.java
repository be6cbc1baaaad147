/*
 * Connects SearchFragment's bound fields to views in the inflated layout and sends clicks on the
 * back, clear-history and search buttons to onClickView. The constructor looks each id up in
 * source, and the lookup throws when a view is missing or of the wrong type. unbind reverses every
 * step and may run only once.
 */
package com.brivolix.yizhan.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.angcyo.tablayout.DslTabLayout;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.home.question.ViewPagerForScrollView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * The three button views are kept so that unbind can remove their listeners.
   */
  private View view2131361987;

  private View view2131362028;

  private View view2131362004;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPagerForScrollView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.mLayoutSearchResult = Utils.findRequiredViewAsType(source, R.id.layout_search_result, "field 'mLayoutSearchResult'", LinearLayout.class);
    target.mLayoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'mLayoutSearchHistory'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", DslTabLayout.class);
    target.mLayoutTagParent = Utils.findRequiredViewAsType(source, R.id.layout_tag_parent, "field 'mLayoutTagParent'", TagContainerLayout.class);
    target.mLayoutTagHot = Utils.findRequiredViewAsType(source, R.id.layout_tags_hot, "field 'mLayoutTagHot'", TagContainerLayout.class);
    target.mLayoutHotHistory = Utils.findRequiredViewAsType(source, R.id.layout_hot_history, "field 'mLayoutHotHistory'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickView'");
    view2131361987 = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_remove, "method 'onClickView'");
    view2131362028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickView'");
    view2131362004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used up before the fields are nulled.
    this.target = null;

    target.mViewPager = null;
    target.edt_search = null;
    target.mLayoutSearchResult = null;
    target.mLayoutSearchHistory = null;
    target.mTabLayout = null;
    target.mLayoutTagParent = null;
    target.mLayoutTagHot = null;
    target.mLayoutHotHistory = null;

    // Removing the listeners drops their references to the fragment.
    view2131361987.setOnClickListener(null);
    view2131361987 = null;
    view2131362028.setOnClickListener(null);
    view2131362028 = null;
    view2131362004.setOnClickListener(null);
    view2131362004 = null;
  }
}
