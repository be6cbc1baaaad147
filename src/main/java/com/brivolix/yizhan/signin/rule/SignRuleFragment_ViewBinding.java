/*
 * Butter Knife binding for SignRuleFragment: the constructor finds wv_content in the source view
 * and assigns it to the fragment, and unbind() clears that field along with its own target
 * reference.
 */
package com.brivolix.yizhan.signin.rule;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class SignRuleFragment_ViewBinding implements Unbinder {
  private SignRuleFragment target;

  public SignRuleFragment_ViewBinding(SignRuleFragment target, View source) {
    this.target = target;

    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    SignRuleFragment target = this.target;
    // A second unbind() call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvContent = null;
  }
}
