/*
 * Connects JournalInfoFragment to its layout: the constructor finds each view by id and assigns it
 * to the fragment's fields, and routes taps on the buy, back and share views to onViewClicked.
 * findRequiredView throws when an id is missing from the given root, so the layout and the fields
 * must stay in agreement. unbind reverses all of this and may run only once per binding.
 */
package com.brivolix.yizhan.ai.journal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.brivolix.yizhan.R;

public class JournalInfoFragment_ViewBinding implements Unbinder {
  private JournalInfoFragment target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners. Back and share
   * have no matching field on the fragment.
   */
  private View mButtonBuyView;

  private View mIvBackView;

  private View mIvShareView;

  public JournalInfoFragment_ViewBinding(final JournalInfoFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'mTvVideoCount'", TextView.class);
    target.mTvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'mTvLookCount'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", DslTabLayout.class);
    target.mIvCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'mIvCourseCover'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_buy, "field 'mButtonBuy' and method 'onViewClicked'");
    target.mButtonBuy = Utils.castView(view, R.id.button_buy, "field 'mButtonBuy'", TextView.class);
    mButtonBuyView = view;
    // DebouncingOnClickListener ignores a tap that follows another too quickly, so a quick double
    // tap does not open two purchase dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    mIvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JournalInfoFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvTitle = null;
    target.mTvVideoCount = null;
    target.mTvLookCount = null;
    target.mTvPrice = null;
    target.mTabLayout = null;
    target.mIvCourseCover = null;
    target.mButtonBuy = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so they no longer
    // reference it after unbind.
    mButtonBuyView.setOnClickListener(null);
    mButtonBuyView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mIvShareView.setOnClickListener(null);
    mIvShareView = null;
  }
}
