/*
 * Uses ButterKnife helpers to look up the fragment's WebView and back image in the inflated
 * layout, and sends debounced clicks on the back image to onViewClicked. unbind clears those
 * fields and the listener again.
 */
package com.brivolix.yizhan.BBCBrowser;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.DragImageView;

public class BBCBrowserFragment_ViewBinding implements Unbinder {
  private BBCBrowserFragment target;

  private View ivBackView;

  public BBCBrowserFragment_ViewBinding(final BBCBrowserFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_browser, "field 'mWebView'", WebView.class);
    View view;
    // The back image is both a field and a click source, so it is looked up once and kept in
    // ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", DragImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BBCBrowserFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.ivBack = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
