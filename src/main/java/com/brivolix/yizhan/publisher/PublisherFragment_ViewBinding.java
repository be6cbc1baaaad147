/*
 * ButterKnife binding for PublisherFragment: it assigns the four widget fields from the source
 * view and routes clicks on iv_back to onViewClicked, and unbind clears the fields and removes
 * that listener.
 */
package com.brivolix.yizhan.publisher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

public class PublisherFragment_ViewBinding implements Unbinder {
  private PublisherFragment target;

  private View ivBackView;

  public PublisherFragment_ViewBinding(final PublisherFragment target, View source) {
    this.target = target;

    View view;
    target.rvPublisher = Utils.findRequiredViewAsType(source, R.id.rv_publisher, "field 'rvPublisher'", RecyclerView.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", LinearLayout.class);
    target.ivTitleText = Utils.findRequiredViewAsType(source, R.id.iv_title_text, "field 'ivTitleText'", ImageView.class);
    // iv_back is kept in a field so that unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops clicks that arrive while a previous click is still being
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PublisherFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPublisher = null;
    target.ivTop = null;
    target.flMain = null;
    target.ivTitleText = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
