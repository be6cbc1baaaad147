/*
 * Connects the question fragment to its layout. The constructor looks up each required view in
 * source, stores it in the matching fragment field, and sends clicks on five views to
 * onViewClicked. The clickable views are kept here so unbind can later clear their listeners.
 * unbind nulls the fragment fields and may run only once per binding.
 */
package com.brivolix.yizhan.home.question;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Wires the fragment's fields and its onViewClicked handler to views in source. unbind reverses
 * this. iv_fav and iv_like are both fields and click targets.
 */
public class QuestionInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind sees the null and throws.
   */
  private QuestionInfoFragment target;

  /**
   * The five view fields below are kept only so unbind can remove their click listeners.
   */
  private View ivFavView;

  private View ivBottomShareView;

  private View buttonCommentView;

  private View ivShareView;

  private View ivLikeView;

  public QuestionInfoFragment_ViewBinding(final QuestionInfoFragment target, View source) {
    this.target = target;

    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws if the id is not in source, and castView throws if the view is not
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_fav, "field 'mIvFav' and method 'onViewClicked'");
    target.mIvFav = Utils.castView(view, R.id.iv_fav, "field 'mIvFav'", ImageView.class);
    ivFavView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mJzvdStd'", StandardGSYVideoPlayer.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'mWebView'", WebView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPagerForScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", DslTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_share, "method 'onViewClicked'");
    ivBottomShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_comment, "method 'onViewClicked'");
    buttonCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'mIvLike' and method 'onViewClicked'");
    target.mIvLike = Utils.castView(view, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    ivLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionInfoFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.recyclerView = null;
    target.mIvFav = null;
    target.mIvLike = null;
    target.mJzvdStd = null;
    target.mWebView = null;
    target.mViewPager = null;
    target.tabLayout = null;

    // Listeners are cleared before the references are dropped, so the views no longer point back
    // at the fragment.
    ivFavView.setOnClickListener(null);
    ivFavView = null;
    ivBottomShareView.setOnClickListener(null);
    ivBottomShareView = null;
    buttonCommentView.setOnClickListener(null);
    buttonCommentView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
  }
}
