/*
 * Butter Knife binding that fills the fragment's three view fields from its inflated layout and
 * clears them again on unbind.
 */
package com.brivolix.yizhan.my.tag;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class PersonalTagFragment_ViewBinding implements Unbinder {
  private PersonalTagFragment target;

  public PersonalTagFragment_ViewBinding(PersonalTagFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleView'", CommonTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewSelected = Utils.findRequiredViewAsType(source, R.id.recyclerView_selected, "field 'recyclerViewSelected'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonalTagFragment target = this.target;
    // A second unbind fails here, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.recyclerViewSelected = null;
  }
}
