/*
 * Binds PostFragment's views: the constructor looks up the five views by id into the fragment's
 * fields and sends publish-button clicks to onViewClick through a debouncing listener. unbind
 * nulls those fields, detaches the click listener and clears the target. It may run only once per
 * binding.
 */
package com.brivolix.yizhan.post;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleViewNew;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class PostFragment_ViewBinding implements Unbinder {
  private PostFragment target;

  /**
   * Keeps the publish button so unbind can remove its click listener.
   */
  private View view2131362002;

  @UiThread
  public PostFragment_ViewBinding(final PostFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if an id is missing or has the wrong type; the quoted text
    // names the field in that failure.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleView'", CommonTitleViewNew.class);
    target.dslTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'dslTabLayout'", DslTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onViewClick'");
    view2131362002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.titleView = null;
    target.dslTabLayout = null;
    target.mViewPager = null;

    view2131362002.setOnClickListener(null);
    view2131362002 = null;
  }
}
