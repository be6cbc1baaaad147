/*
 * Connects AICommentFragment's recyclerView field to the rv_comment_list view; the constructor
 * must run on the UI thread, and unbind reverses it exactly once.
 */
package com.brivolix.yizhan.ai;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class AICommentFragment_ViewBinding implements Unbinder {
  private AICommentFragment target;

  @UiThread
  public AICommentFragment_ViewBinding(AICommentFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AICommentFragment target = this.target;
    // A second call fails here, and target is dropped before the field so the binding stops
    // referring to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
