/*
 * Connects the fragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up the web view and scroll view, and routes clicks on the all-videos and back
 * buttons to onViewClicked through debouncing listeners. unbind reverses this by clearing the
 * fields and listeners, and it can succeed only once per binding.
 */
package com.brivolix.yizhan.reading;

import android.view.View;
import android.webkit.WebView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class ReadingFragment_ViewBinding implements Unbinder {
  private ReadingFragment target;

  private View view7f0a0223;

  private View view7f0a0227;

  public ReadingFragment_ViewBinding(final ReadingFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method if the view is missing
    // from the layout or has the wrong type.
    target.wvDesc = Utils.findRequiredViewAsType(source, R.id.wv_desc, "field 'wvDesc'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_all_video, "method 'onViewClicked'");
    view7f0a0223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a0227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReadingFragment target = this.target;
    // Clearing target here makes any second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvDesc = null;
    target.scrollView = null;

    view7f0a0223.setOnClickListener(null);
    view7f0a0223 = null;
    view7f0a0227.setOnClickListener(null);
    view7f0a0227 = null;
  }
}
