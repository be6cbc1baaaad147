/*
 * Wires the fragment's five annotated view fields. The constructor finds each view by id in the
 * inflated layout and casts it to the field's type, and unbind sets the same fields back to null.
 */
package com.brivolix.yizhan.ai.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class CourseListFragment_ViewBinding implements Unbinder {
  private CourseListFragment target;

  public CourseListFragment_ViewBinding(CourseListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tabLayoutSort = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayoutSort'", DslTabLayout.class);
    target.tagLayoutFee = Utils.findRequiredViewAsType(source, R.id.tags_layout_fee, "field 'tagLayoutFee'", DslTabLayout.class);
    target.tagLayoutClassify = Utils.findRequiredViewAsType(source, R.id.tags_layout_classifies, "field 'tagLayoutClassify'", DslTabLayout.class);
  }

  @Override
  public void unbind() {
    CourseListFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleView = null;
    target.recyclerView = null;
    target.tabLayoutSort = null;
    target.tagLayoutFee = null;
    target.tagLayoutClassify = null;
  }
}
