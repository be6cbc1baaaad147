/*
 * Binds the fragment's recyclerView and commonTitleView fields to rv_expert_list and
 * title_bar_view in the inflated view, and clears them again on unbind.
 */
package com.brivolix.yizhan.my.expert;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class MyExpertFragment_ViewBinding implements Unbinder {
  private MyExpertFragment target;

  @UiThread
  public MyExpertFragment_ViewBinding(MyExpertFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class, so a
    // layout without these views fails at binding time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_expert_list, "field 'recyclerView'", RecyclerView.class);
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExpertFragment target = this.target;
    // A second unbind throws, because target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.commonTitleView = null;
  }
}
