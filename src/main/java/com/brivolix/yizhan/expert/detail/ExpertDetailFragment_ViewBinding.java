/*
 * Wires an ExpertDetailFragment to its layout. The constructor looks up each required view under
 * the given root and stores it in the fragment's fields. It also attaches debounced click
 * listeners to five views, and all five forward to the fragment's single onViewClicked handler.
 * The clicked views are kept in this object so that unbind can later detach their listeners.
 * unbind must be called at most once: it nulls the fragment's view fields and the kept views, and
 * a second call throws.
 */
package com.brivolix.yizhan.expert.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.ExpandTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class ExpertDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ExpertDetailFragment target;

  /**
   * These five views are the ones given click listeners, one per clickable id, and they are kept
   * only so unbind can clear those listeners.
   */
  private View viewFollow;
  private View viewShare;
  private View viewBack;
  private View viewPlay;
  private View viewConsult;

  public ExpertDetailFragment_ViewBinding(final ExpertDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType lookup throws if the id is missing under source or the view has
    // another type; the quoted text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.ivBigCover = Utils.findRequiredViewAsType(source, R.id.iv_big_cover, "field 'ivBigCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAttestation = Utils.findRequiredViewAsType(source, R.id.tv_attestation, "field 'tvAttestation'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", ExpandTextView.class);
    // The follow button is both a field and a click source, so it is fetched once as a plain View,
    // cast for the field, and that same View gets the listener.
    view = Utils.findRequiredView(source, R.id.button_follow, "field 'tvFollow' " +
        "and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.button_follow, "field 'tvFollow'", TextView.class);
    viewFollow = view;
    // DebouncingOnClickListener ignores a click that comes too soon after one it just handled, so
    // a quick double tap reaches onViewClicked once; the clicked view is passed on so the handler
    // can tell the ids apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_title, "field 'tvToolTitle'", TextView.class);
    target.collapsingtoolbarlayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingtoolbarlayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.ivSound = Utils.findRequiredViewAsType(source, R.id.iv_sound, "field 'ivSound'", ImageView.class);
    // Share, back, play and consult are bound for clicks only, with no field on the fragment, so
    // their error text names just the method.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play, "method 'onViewClicked'");
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_consult, "method 'onViewClicked'");
    viewConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExpertDetailFragment target = this.target;
    // Reading and clearing target first makes a second unbind fail here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
    target.ivBigCover = null;
    target.tvName = null;
    target.tvAttestation = null;
    target.tvIntroduction = null;
    target.tvFollow = null;
    target.tvToolTitle = null;
    target.collapsingtoolbarlayout = null;
    target.appBarLayout = null;
    target.ivSound = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the fragment and would otherwise keep it reachable from the views.
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewConsult.setOnClickListener(null);
    viewConsult = null;
  }
}
