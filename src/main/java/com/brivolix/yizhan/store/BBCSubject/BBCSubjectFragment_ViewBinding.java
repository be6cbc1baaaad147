/*
 * Connects BBCSubjectFragment to its layout. The constructor looks up the scroll view and the
 * group container by id and assigns them to the fragment's fields, then sends back-button clicks
 * to onViewClicked. unbind reverses all of this, and calling it a second time throws.
 */
package com.brivolix.yizhan.store.BBCSubject;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

/**
 * 专题fragment
 */
public class BBCSubjectFragment_ViewBinding implements Unbinder {
  private BBCSubjectFragment target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View ivBackView;

  @UiThread
  public BBCSubjectFragment_ViewBinding(final BBCSubjectFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.layoutClassify = Utils.findRequiredViewAsType(source, R.id.layout_classify, "field 'layoutClassify'", LinearLayout.class);
    // findRequired* fails when the id is missing from the layout, naming the field or method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps triggers a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BBCSubjectFragment target = this.target;
    // A cleared target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.layoutClassify = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
