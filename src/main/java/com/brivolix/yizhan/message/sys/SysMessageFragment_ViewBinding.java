package com.brivolix.yizhan.message.sys;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

/**
 * Butter Knife binding: looks up both views by id when created and clears them on unbind.
 */
public class SysMessageFragment_ViewBinding implements Unbinder {
  private SysMessageFragment target;

  public SysMessageFragment_ViewBinding(SysMessageFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view has a different type.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SysMessageFragment target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.recyclerView = null;
  }
}
