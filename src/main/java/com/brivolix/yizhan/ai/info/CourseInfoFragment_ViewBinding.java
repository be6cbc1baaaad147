/*
 * Connects CourseInfoFragment's fields to its layout views and routes five clickable views to
 * onViewClicked. The constructor looks up each required view and fails with the quoted field or
 * method text if it is missing or has the wrong type. Clickable views are also kept in fields, so
 * that unbind can remove their listeners after it clears the fragment's fields.
 */
package com.brivolix.yizhan.ai.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.brivolix.yizhan.R;

public class CourseInfoFragment_ViewBinding implements Unbinder {
  private CourseInfoFragment target;

  /**
   * These hold the clicked views even for iv_back and iv_share, which have no field in the
   * fragment, so unbind can reach them.
   */
  private View mButtonBuyView;

  private View mButtonExchangeView;

  private View mIvFavView;

  private View mIvBackView;

  private View mIvShareView;

  @UiThread
  public CourseInfoFragment_ViewBinding(final CourseInfoFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'mTvVideoCount'", TextView.class);
    target.mTvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'mTvLookCount'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", DslTabLayout.class);
    target.mIvCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'mIvCourseCover'", ImageView.class);
    View view;
    // findRequiredView plus castView is used where one view is both a field and a click source, so
    // the error text names both.
    view = Utils.findRequiredView(source, R.id.iv_fav, "field 'mIvFav' and method 'onViewClicked'");
    target.mIvFav = Utils.castView(view, R.id.iv_fav, "field 'mIvFav'", ImageView.class);
    mIvFavView = view;
    // DebouncingOnClickListener drops rapid repeat taps; every listener here calls the same
    // onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_exchange, "field 'mButtonExchange' and method 'onViewClicked'");
    target.mButtonExchange = Utils.castView(view, R.id.button_exchange, "field 'mButtonExchange'", TextView.class);
    mButtonExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_buy, "field 'mButtonBuy' and method 'onViewClicked'");
    target.mButtonBuy = Utils.castView(view, R.id.button_buy, "field 'mButtonBuy'", TextView.class);
    mButtonBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and share are click-only views: the lookup still fails if the id is absent, but no
    // fragment field is set.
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
    CourseInfoFragment target = this.target;
    // A second unbind throws. target is cleared first, so the binding stops referring to the
    // fragment even while the rest of the cleanup runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tvTitle = null;
    target.mTvVideoCount = null;
    target.mTvLookCount = null;
    target.mTvPrice = null;
    target.mTabLayout = null;
    target.mIvCourseCover = null;
    target.mIvFav = null;
    target.mButtonExchange = null;
    target.mButtonBuy = null;

    // Removing each listener stops the views from calling the fragment after unbinding; the view
    // fields are then dropped as well.
    mIvFavView.setOnClickListener(null);
    mIvFavView = null;
    mButtonExchangeView.setOnClickListener(null);
    mButtonExchangeView = null;
    mButtonBuyView.setOnClickListener(null);
    mButtonBuyView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mIvShareView.setOnClickListener(null);
    mIvShareView = null;
  }
}
