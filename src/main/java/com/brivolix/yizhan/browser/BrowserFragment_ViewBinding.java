/*
 * Binds BrowserFragment's title bar and WebView fields from the inflated view and routes clicks on
 * iv_back to onButtonClick; unbind clears them all and may run only once.
 */
package com.brivolix.yizhan.browser;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class BrowserFragment_ViewBinding implements Unbinder {
  private BrowserFragment target;

  private View view7f0a0227;

  @UiThread
  public BrowserFragment_ViewBinding(final BrowserFragment target, View source) {
    this.target = target;

    View view;
    target.title_bar_view = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'title_bar_view'", CommonTitleView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_browser, "field 'mWebView'", WebView.class);
    // findRequiredView throws if iv_back is missing from the layout, naming the bound method in
    // its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onButtonClick'");
    view7f0a0227 = view;
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BrowserFragment target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_view = null;
    target.mWebView = null;

    view7f0a0227.setOnClickListener(null);
    view7f0a0227 = null;
  }
}
