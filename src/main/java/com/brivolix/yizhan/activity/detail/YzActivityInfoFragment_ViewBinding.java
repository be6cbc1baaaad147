/*
 * Fills the fragment's title bar and WebView fields by id when constructed, and clears them in
 * unbind. findRequiredViewAsType makes a missing or wrongly typed view fail at bind time. unbind
 * works only once, and a second call throws IllegalStateException.
 */
package com.brivolix.yizhan.activity.detail;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class YzActivityInfoFragment_ViewBinding implements Unbinder {
  private YzActivityInfoFragment target;

  public YzActivityInfoFragment_ViewBinding(YzActivityInfoFragment target, View source) {
    this.target = target;

    target.title_bar_view = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'title_bar_view'", CommonTitleView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_browser, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    YzActivityInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_bar_view = null;
    target.mWebView = null;
  }
}
