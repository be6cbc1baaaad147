/*
 * Binds the pager found by id in the source view to ExpertHeaderView.viewPager and clears it on
 * unbind. ExpertHeaderView supplies its inflated header layout as the source. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.brivolix.yizhan.ui.views;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class ExpertHeaderView_ViewBinding implements Unbinder {
  private ExpertHeaderView target;

  @UiThread
  public ExpertHeaderView_ViewBinding(ExpertHeaderView target) {
    this(target, target);
  }

  @UiThread
  public ExpertHeaderView_ViewBinding(ExpertHeaderView target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ExpertHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
