/*
 * Binds six views of StoryPostFragment by resource id into its fields, and clears them again on
 * unbind.
 */
package com.brivolix.yizhan.story.post;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleViewNew;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.stx.xhb.androidx.XBanner;

public class StoryPostFragment_ViewBinding implements Unbinder {
  private StoryPostFragment target;

  /**
   * Each lookup uses findRequiredViewAsType, which fails if source lacks the id or the view has a
   * different type. The quoted text names the field in that error.
   */
  public StoryPostFragment_ViewBinding(StoryPostFragment target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleView'", CommonTitleViewNew.class);
    target.dslTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'dslTabLayout'", DslTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.xBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'xBannerView'", XBanner.class);
  }

  @Override
  public void unbind() {
    StoryPostFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again. After unbind, all six view fields of the fragment are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.titleView = null;
    target.dslTabLayout = null;
    target.mViewPager = null;
    target.xBannerView = null;
  }
}
