/*
 * Connects the fragment's recyclerView field to the view with id rv_activity_list inside the given
 * root view, and clears that field again in unbind, which may run only once.
 */
package com.brivolix.yizhan.store.BBCSubject;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class YzSubjectListFragment_ViewBinding implements Unbinder {
  private YzSubjectListFragment target;

  public YzSubjectListFragment_ViewBinding(YzSubjectListFragment target, View source) {
    this.target = target;

    // Throws an exception naming the field if the layout has no such view or the view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_activity_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YzSubjectListFragment target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
