/*
 * Assigns ExpertFragment's four annotated view fields from views found under the given root and
 * sets them back to null on unbind. Each lookup fails if its view is missing or has a different
 * type.
 */
package com.brivolix.yizhan.expert;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.brivolix.yizhan.ui.views.NoScrollViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpertFragment_ViewBinding implements Unbinder {
  private ExpertFragment target;

  @UiThread
  public ExpertFragment_ViewBinding(ExpertFragment target, View source) {
    // The fields are package-private in ExpertFragment, which lets this class in the same package
    // assign them directly.
    this.target = target;

    target.verticalTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'verticalTabLayout'", DslTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleView'", CommonTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertFragment target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalTabLayout = null;
    target.mViewPager = null;
    target.refreshLayout = null;
    target.titleView = null;
  }
}
