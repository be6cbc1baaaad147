/*
 * Assigns the fragment's RecyclerView and title bar fields from views found by id in the inflated
 * layout, and clears both on unbind. The lookup throws if either id is missing or the view has
 * another type.
 */
package com.brivolix.yizhan.my.post;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class MyPostFragment_ViewBinding implements Unbinder {
    private MyPostFragment target;

    public MyPostFragment_ViewBinding(MyPostFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_post_list, "field 'recyclerView'", RecyclerView.class);
        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
    }

    @Override
    public void unbind() {
        MyPostFragment target = this.target;
        // Unbinding twice throws because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.commonTitleView = null;
    }
}
