/*
 * Connects an InvitationFragment to its layout. The constructor finds the record list and the
 * change panel and stores them on the fragment. It then gives four buttons debouncing click
 * listeners, and each listener forwards to the fragment's onViewClicked. unbind undoes this by
 * clearing the fragment's view fields and removing each listener. Only the first unbind succeeds;
 * a second call finds target already null and throws.
 */
package com.brivolix.yizhan.invitation;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class InvitationFragment_ViewBinding implements Unbinder {
  private InvitationFragment target;

  /**
   * Kept only so that unbind can remove this button's listener; the fragment itself never receives
   * these four button views.
   */
  private View view7f090078;

  private View view7f090083;

  private View view7f0900ae;

  private View view7f090087;

  public InvitationFragment_ViewBinding(final InvitationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if source lacks the id or the view is of another class; the
    // quoted text names the field in that error.
    target.recordRV = Utils.findRequiredViewAsType(source, R.id.recordRV, "field 'recordRV'", RecyclerView.class);
    target.layout_change = Utils.findRequiredViewAsType(source, R.id.layout_change, "field 'layout_change'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onViewClicked'");
    view7f090078 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one is handled, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view7f090083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_code_detail, "method 'onViewClicked'");
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.recordRV = null;
    target.layout_change = null;

    // Each listener is removed so the button no longer holds the fragment through the anonymous
    // class.
    view7f090078.setOnClickListener(null);
    view7f090078 = null;
    view7f090083.setOnClickListener(null);
    view7f090083 = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
  }
}
