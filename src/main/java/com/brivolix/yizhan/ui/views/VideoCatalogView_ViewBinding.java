/*
 * Fills VideoCatalogView.recyclerView from the view with id recyclerView under a source view, and
 * nulls the field on unbind. It throws if that view is absent or is not a RecyclerView.
 * VideoCatalogView binds with itself as the source after inflating into itself.
 */
package com.brivolix.yizhan.ui.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class VideoCatalogView_ViewBinding implements Unbinder {
  private VideoCatalogView target;

  public VideoCatalogView_ViewBinding(VideoCatalogView target) {
    this(target, target);
  }

  public VideoCatalogView_ViewBinding(VideoCatalogView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoCatalogView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
