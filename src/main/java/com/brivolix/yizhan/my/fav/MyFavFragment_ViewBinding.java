/*
 * Binds MyFavFragment's views for Butter Knife. The constructor looks up the tab layout, pager and
 * title bar by id in the given root view and assigns them to the fragment's fields, throwing if an
 * id is missing or has the wrong type. unbind clears those fields and the stored target, and
 * calling it a second time throws.
 */
package com.brivolix.yizhan.my.fav;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.google.android.material.tabs.TabLayout;

public class MyFavFragment_ViewBinding implements Unbinder {
  private MyFavFragment target;

  public MyFavFragment_ViewBinding(MyFavFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
  }

  @Override
  public void unbind() {
    MyFavFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.commonTitleView = null;
  }
}
