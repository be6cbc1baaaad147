/*
 * Binds BBCStoreFragment's webView field to the view with id R.id.wv_browser and fails with an
 * exception if it is missing. unbind nulls the field and may run only once.
 */
package com.brivolix.yizhan.store.BBCStore;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class BBCStoreFragment_ViewBinding implements Unbinder {
  private BBCStoreFragment target;

  public BBCStoreFragment_ViewBinding(BBCStoreFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_browser, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BBCStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
