/*
 * Connects YzActivityFragment's recyclerView field to the rv_activity_list view through Butter
 * Knife's Unbinder contract: the constructor fills the field and unbind clears it.
 */
package com.brivolix.yizhan.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class YzActivityFragment_ViewBinding implements Unbinder {
  private YzActivityFragment target;

  public YzActivityFragment_ViewBinding(YzActivityFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_activity_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YzActivityFragment target = this.target;
    // A second unbind fails here, and target is cleared before the field so the binding no longer
    // refers to the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
