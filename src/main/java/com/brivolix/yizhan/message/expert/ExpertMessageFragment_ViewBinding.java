/*
 * Binds the title bar and RecyclerView of ExpertMessageFragment to their views by id, and clears
 * them again on unbind.
 */
package com.brivolix.yizhan.message.expert;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class ExpertMessageFragment_ViewBinding implements Unbinder {
  private ExpertMessageFragment target;

  @UiThread
  public ExpertMessageFragment_ViewBinding(ExpertMessageFragment target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, fails here with a message naming the field.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpertMessageFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.recyclerView = null;
  }
}
