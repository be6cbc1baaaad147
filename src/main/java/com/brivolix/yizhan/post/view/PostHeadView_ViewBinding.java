/*
 * ButterKnife binding for PostHeadView: the constructor looks up each widget id in the source view
 * and assigns it to the target's field, and unbind sets those fields back to null. PostHeadView's
 * ButterKnife.bind(this, mView) uses the two-argument form, with the inflated layout as the
 * source.
 */
package com.brivolix.yizhan.post.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.NineImageLayout;

public class PostHeadView_ViewBinding implements Unbinder {
  private PostHeadView target;

  public PostHeadView_ViewBinding(PostHeadView target) {
    // Searches the target view itself for the widgets.
    this(target, target);
  }

  public PostHeadView_ViewBinding(PostHeadView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the source layout
    // must contain every one of these ids.
    target.layout_line = Utils.findRequiredViewAsType(source, R.id.layout_line, "field 'layout_line'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.tv_cover, "field 'mIvCover'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.nine_image_layout = Utils.findRequiredViewAsType(source, R.id.nine_image_layout, "field 'nine_image_layout'", NineImageLayout.class);
  }

  @Override
  public void unbind() {
    PostHeadView target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_line = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvAuthor = null;
    target.mTvContent = null;
    target.mIvCover = null;
    target.tvDelete = null;
    target.nine_image_layout = null;
  }
}
