/*
 * Connects StoryInfoFragment's bound fields and its click handler to views in the fragment's
 * layout, and undoes both in unbind. The like icon is both a field and a click target, while the
 * comment button is only a click target and is kept in a private field solely so unbind can reach
 * it. Both clicks pass through debounced listeners into onViewClicked, which tells them apart by
 * view id.
 */
package com.brivolix.yizhan.story.post.info;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class StoryInfoFragment_ViewBinding implements Unbinder {
  private StoryInfoFragment target;

  private View buttonCommentView;

  private View ivLikeView;

  @UiThread
  public StoryInfoFragment_ViewBinding(final StoryInfoFragment target, View source) {
    this.target = target;

    View view;
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
    target.rvStory = Utils.findRequiredViewAsType(source, R.id.rv_story, "field 'rvStory'", RecyclerView.class);
    // Looked up once and cast separately, because the same view serves both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'mIvLike' and method 'onViewClicked'");
    target.mIvLike = Utils.castView(view, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    ivLikeView = view;
    // Debounced, so taps arriving before the main thread re-enables the listener are dropped
    // before reaching onViewClicked.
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
  }

  @Override
  public void unbind() {
    StoryInfoFragment target = this.target;
    // Unbinding twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.rvStory = null;
    target.mIvLike = null;

    // Removing the listeners means the views stop referring to the fragment after unbinding.
    ivLikeView.setOnClickListener(null);
    ivLikeView = null;
    buttonCommentView.setOnClickListener(null);
    buttonCommentView = null;
  }
}
