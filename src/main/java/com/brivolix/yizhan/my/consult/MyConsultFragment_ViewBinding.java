/*
 * Binds the fragment's list and title views from the inflated layout and clears them on unbind.
 * findRequiredViewAsType throws if a view ID is missing or has the wrong type.
 */
package com.brivolix.yizhan.my.consult;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class MyConsultFragment_ViewBinding implements Unbinder {
  private MyConsultFragment target;

  public MyConsultFragment_ViewBinding(MyConsultFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_consult_list, "field 'recyclerView'", RecyclerView.class);
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
  }

  @Override
  public void unbind() {
    MyConsultFragment target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.commonTitleView = null;
  }
}
