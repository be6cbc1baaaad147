package com.brivolix.yizhan.story.stories;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;

/**
 * Binds the fragment's list, switch and search box from the inflated layout, and clears those
 * fields again on unbind.
 */
public class StoriesListFragment_ViewBinding implements Unbinder {
  private StoriesListFragment target;

  public StoriesListFragment_ViewBinding(StoriesListFragment target, View source) {
    this.target = target;

    // The field name text is used in the exception thrown when the view is missing or has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'recyclerView'", RecyclerView.class);
    target.swFollow = Utils.findRequiredViewAsType(source, R.id.sw_follow, "field 'swFollow'", Switch.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    StoriesListFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swFollow = null;
    target.editText = null;
  }
}
