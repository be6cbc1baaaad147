/*
 * Binds the notice fragment's four annotated view fields to views found by id in the inflated
 * layout, and unbind clears them again.
 */
package com.brivolix.yizhan.message.notice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  public NoticeFragment_ViewBinding(NoticeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the layout lacks the id or the
    // view there has a different type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
  }

  @Override
  public void unbind() {
    NoticeFragment target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.commonTitleView = null;
  }
}
