/*
 * Binds ReadingListFragment's recyclerView field to the view with id R.id.recyclerView and fails
 * with an exception if it is absent. unbind sets the field back to null and may run only once.
 */
package com.brivolix.yizhan.reading;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class ReadingListFragment_ViewBinding implements Unbinder {
  private ReadingListFragment target;

  public ReadingListFragment_ViewBinding(ReadingListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
