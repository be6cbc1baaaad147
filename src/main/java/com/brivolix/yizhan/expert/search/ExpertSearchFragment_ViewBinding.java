/*
 * Connects the search fragment to its layout through ButterKnife. The constructor finds each
 * required view by id, checks its type and stores it in the fragment's fields. It also routes the
 * back, clear-history and search buttons to onClickView through debouncing listeners. unbind
 * reverses this, clearing the fields and detaching the listeners, and may be called only once.
 */
package com.brivolix.yizhan.expert.search;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.brivolix.yizhan.R;
import com.google.android.material.tabs.TabLayout;

public class ExpertSearchFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses its null state to detect a second call.
   */
  private ExpertSearchFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View btnBackView;
  private View buttonRemoveView;
  private View btnSearchView;

  public ExpertSearchFragment_ViewBinding(final ExpertSearchFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or of another type,
    // so the layout and the field types must match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_expert_list, "field 'recyclerView'", RecyclerView.class);
    target.mTagsHistory = Utils.findRequiredViewAsType(source, R.id.layout_tags_history, "field 'mTagsHistory'", TagContainerLayout.class);
    target.mTagsHot = Utils.findRequiredViewAsType(source, R.id.layout_tags_hot, "field 'mTagsHot'", TagContainerLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.mLayoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'mLayoutSearchHistory'", LinearLayout.class);
    target.mLayoutHotSearch = Utils.findRequiredViewAsType(source, R.id.layout_hot_search, "field 'mLayoutHotSearch'", LinearLayout.class);
    target.mLayoutSearchResult = Utils.findRequiredViewAsType(source, R.id.layout_search_result, "field 'mLayoutSearchResult'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickView'");
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that arrive too close to a previous one, so rapid
    // taps call onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_remove, "method 'onClickView'");
    buttonRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickView'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpertSearchFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTagsHistory = null;
    target.mTagsHot = null;
    target.edt_search = null;
    target.mLayoutSearchHistory = null;
    target.mLayoutHotSearch = null;
    target.mLayoutSearchResult = null;
    target.mTabLayout = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    buttonRemoveView.setOnClickListener(null);
    buttonRemoveView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
