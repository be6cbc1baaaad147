/*
 * Finds the title and content text views by id in the source view and assigns them to the
 * ConsultHeaderView fields. With only the target given, the target itself is searched, which works
 * because ConsultHeaderView inflates its layout into itself. unbind clears both fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.brivolix.yizhan.ui.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class ConsultHeaderView_ViewBinding implements Unbinder {
  private ConsultHeaderView target;

  @UiThread
  public ConsultHeaderView_ViewBinding(ConsultHeaderView target) {
    this(target, target);
  }

  @UiThread
  public ConsultHeaderView_ViewBinding(ConsultHeaderView target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ConsultHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
  }
}
