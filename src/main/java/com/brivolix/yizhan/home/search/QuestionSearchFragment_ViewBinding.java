/*
 * Connects QuestionSearchFragment to its layout with ButterKnife. The constructor looks up each
 * bound view in source and assigns it to the matching fragment field. It also attaches debounced
 * click listeners that call onClickView for the back, remove and search buttons. unbind reverses
 * this by nulling the fields and listeners, and it can succeed only once per binding.
 */
package com.brivolix.yizhan.home.search;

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

public class QuestionSearchFragment_ViewBinding implements Unbinder {
  private QuestionSearchFragment target;

  private View view7f0a00c3;

  private View view7f0a00ec;

  private View view7f0a00d4;

  public QuestionSearchFragment_ViewBinding(final QuestionSearchFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.mTagsHistory = Utils.findRequiredViewAsType(source, R.id.layout_tags_history, "field 'mTagsHistory'", TagContainerLayout.class);
    target.mTagsHot = Utils.findRequiredViewAsType(source, R.id.layout_tags_hot, "field 'mTagsHot'", TagContainerLayout.class);
    target.mLayoutSearchHistory = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'mLayoutSearchHistory'", LinearLayout.class);
    target.mLayoutHotSearch = Utils.findRequiredViewAsType(source, R.id.layout_hot_search, "field 'mLayoutHotSearch'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mLayoutSearchResult = Utils.findRequiredViewAsType(source, R.id.layout_search_result, "field 'mLayoutSearchResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickView'");
    // The button views are kept in fields so unbind can remove their listeners later.
    view7f0a00c3 = view;
    // DebouncingOnClickListener routes to doClick; all three buttons share onClickView, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_remove, "method 'onClickView'");
    view7f0a00ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onClickView'");
    view7f0a00d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionSearchFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the bound views.
    target.mRecyclerView = null;
    target.edt_search = null;
    target.mTagsHistory = null;
    target.mTagsHot = null;
    target.mLayoutSearchHistory = null;
    target.mLayoutHotSearch = null;
    target.mTabLayout = null;
    target.mLayoutSearchResult = null;

    // The stored button references are the only way back to those buttons, so their listeners are
    // removed through them before the references are cleared.
    view7f0a00c3.setOnClickListener(null);
    view7f0a00c3 = null;
    view7f0a00ec.setOnClickListener(null);
    view7f0a00ec = null;
    view7f0a00d4.setOnClickListener(null);
    view7f0a00d4 = null;
  }
}
