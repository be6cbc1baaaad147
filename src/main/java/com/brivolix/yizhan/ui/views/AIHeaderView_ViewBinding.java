/*
 * Looks up the pager and tab strip by id in a source view, assigns them to the AIHeaderView
 * fields, and clears them on unbind. AIHeaderView passes its inflated header layout as the source;
 * the one-argument constructor searches the target view itself instead. unbind works only once,
 * because a second call finds target already null and throws IllegalStateException.
 */
package com.brivolix.yizhan.ui.views;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.google.android.material.tabs.TabLayout;

public class AIHeaderView_ViewBinding implements Unbinder {
  private AIHeaderView target;

  @UiThread
  public AIHeaderView_ViewBinding(AIHeaderView target) {
    this(target, target);
  }

  @UiThread
  public AIHeaderView_ViewBinding(AIHeaderView target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    AIHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
