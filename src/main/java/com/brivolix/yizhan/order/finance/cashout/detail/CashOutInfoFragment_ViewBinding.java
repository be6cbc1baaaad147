/*
 * Butter Knife binding for CashOutInfoFragment: the constructor sets its recyclerView from the
 * layout, and unbind clears it. unbind works once; a second call throws IllegalStateException
 * because target is already null.
 */
package com.brivolix.yizhan.order.finance.cashout.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class CashOutInfoFragment_ViewBinding implements Unbinder {
  private CashOutInfoFragment target;

  public CashOutInfoFragment_ViewBinding(CashOutInfoFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CashOutInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
