/*
 * Connects AskExpertFragment's annotated fields and click handler to the views of its layout, and
 * releases them again. The constructor looks up every required view in source and wires the submit
 * view to onViewClicked through a debouncing listener. unbind clears the fields and the listener,
 * and can run only once.
 */
package com.brivolix.yizhan.expert.ask;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class AskExpertFragment_ViewBinding implements Unbinder {
  private AskExpertFragment target;

  /**
   * Keeps the submit view so unbind can remove its listener.
   */
  private View view7f0a056a;

  public AskExpertFragment_ViewBinding(final AskExpertFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.switchSecret = Utils.findRequiredViewAsType(source, R.id.switch_secret, "field 'switchSecret'", Switch.class);
    target.switchIsOpen = Utils.findRequiredViewAsType(source, R.id.switch_is_open, "field 'switchIsOpen'", Switch.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view7f0a056a = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AskExpertFragment target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.editTitle = null;
    target.editContent = null;
    target.switchSecret = null;
    target.switchIsOpen = null;
    target.tv_count = null;

    view7f0a056a.setOnClickListener(null);
    view7f0a056a = null;
  }
}
