/*
 * Binds PublishPostFragment to its layout. The constructor looks up five views by id, stores them
 * in the fragment's fields, and routes clicks on the back and publish buttons to onViewClick.
 * unbind reverses this by clearing those fields and both click listeners, and it may be called
 * only once.
 */
package com.brivolix.yizhan.post;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class PublishPostFragment_ViewBinding implements Unbinder {
  private PublishPostFragment target;

  private View ivBackView;

  private View btnPublishView;

  @UiThread
  public PublishPostFragment_ViewBinding(final PublishPostFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.spinner_classify = Utils.findRequiredViewAsType(source, R.id.spinner_classify, "field 'spinner_classify'", Spinner.class);
    target.edit_title = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'edit_title'", EditText.class);
    target.tv_common_title = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tv_common_title'", TextView.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_image_list, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after a previous one, so a quick
    // double tap on publish calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onViewClick'");
    btnPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishPostFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner_classify = null;
    target.edit_title = null;
    target.tv_common_title = null;
    target.edit_content = null;
    target.recyclerView = null;

    // The listeners are removed so the views no longer hold references back to the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
  }
}
