/*
 * Connects StoriesHomeFragment to its layout. The constructor looks up each annotated view in the
 * source view, stores it in the fragment's field, and wires the follow and back buttons to
 * onViewClicked. The two clickable views are also kept here so unbind can remove their listeners.
 * unbind clears every field it set and may run only once per binding.
 */
package com.brivolix.yizhan.story.StoriesHomePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class StoriesHomeFragment_ViewBinding implements Unbinder
{
    private StoriesHomeFragment target;

    /**
     * Follow button, kept so unbind can remove its click listener.
     */
    private View view7f0a00e7;

    /**
     * Back button, kept for the same reason.
     */
    private View view7f0a0227;

    public StoriesHomeFragment_ViewBinding(final StoriesHomeFragment target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the ID is absent from the layout or the view has
        // another type, so a layout change fails at binding time rather than later.
        target.rvContents = Utils.findRequiredViewAsType(source, R.id.rvContents, "field 'rvContents'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.button_follow, "field 'mButtonFollow' and method 'onViewClicked'");
        target.mButtonFollow = Utils.castView(view, R.id.button_follow, "field 'mButtonFollow'", TextView.class);
        view7f0a00e7 = view;
        // DebouncingOnClickListener ignores a click that arrives in quick succession after another
        // before it forwards to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        target.tvStoriesName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvStoriesName'", TextView.class);
        target.tvStoryCount = Utils.findRequiredViewAsType(source, R.id.tv_story_count, "field 'tvStoryCount'", TextView.class);
        target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivAvatar'", ImageView.class);
        target.ivStoriesImage = Utils.findRequiredViewAsType(source, R.id.iv_stories_image, "field 'ivStoriesImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0a0227 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind()
    {
        StoriesHomeFragment target = this.target;
        // A second unbind throws, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContents = null;
        target.refreshLayout = null;
        target.mButtonFollow = null;
        target.tvStoriesName = null;
        target.tvStoryCount = null;
        target.tvFollowCount = null;
        target.tvDesc = null;
        target.ivAvatar = null;
        target.ivStoriesImage = null;

        // Removing the listeners drops the anonymous listeners that hold target.
        view7f0a00e7.setOnClickListener(null);
        view7f0a00e7 = null;
        view7f0a0227.setOnClickListener(null);
        view7f0a0227 = null;
    }
}
