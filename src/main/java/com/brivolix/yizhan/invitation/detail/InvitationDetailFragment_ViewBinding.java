/*
 * Finds the title bar and the content text view in the fragment's layout and stores them on the
 * fragment. unbind clears both fields and throws if it is called a second time.
 */
package com.brivolix.yizhan.invitation.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class InvitationDetailFragment_ViewBinding implements Unbinder {
  private InvitationDetailFragment target;

  public InvitationDetailFragment_ViewBinding(InvitationDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view is of another class.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    InvitationDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.tv_content = null;
  }
}
