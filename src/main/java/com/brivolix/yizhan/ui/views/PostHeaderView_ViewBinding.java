/*
 * Binds a PostHeaderView's recyclerView and tabLayout fields to the views with those ids found
 * under a source view, and clears them again on unbind. The one-argument constructor searches the
 * target itself. findRequiredViewAsType throws if an id is missing or has the wrong type.
 */
package com.brivolix.yizhan.ui.views;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.google.android.material.tabs.TabLayout;

public class PostHeaderView_ViewBinding implements Unbinder {
  private PostHeaderView target;

  public PostHeaderView_ViewBinding(PostHeaderView target) {
    this(target, target);
  }

  public PostHeaderView_ViewBinding(PostHeaderView target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_top_list, "field 'recyclerView'", RecyclerView.class);

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    PostHeaderView target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    target.tabLayout = null;
  }
}
