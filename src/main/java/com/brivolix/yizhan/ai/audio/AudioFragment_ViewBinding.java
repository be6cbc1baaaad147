/*
 * Binds AudioFragment's view fields and click handlers in the ButterKnife style. The constructor
 * looks up each required view in source and assigns it to the fragment. It also routes clicks on
 * the comment button, back icon and share icon to target.onViewClicked. unbind reverses this,
 * clearing the fragment fields and the listeners.
 */
package com.brivolix.yizhan.ai.audio;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.brivolix.yizhan.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class AudioFragment_ViewBinding implements Unbinder {
    private AudioFragment target;

    private View buttonCommentView;
    private View ivBackView;
    private View ivShareView;

    public AudioFragment_ViewBinding(final AudioFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so the layout must contain every one of these ids.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mJzvdStd = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'mJzvdStd'", StandardGSYVideoPlayer.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_look_count, "field 'mTvLookCount'", TextView.class);
        target.mTvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'mTvVideoCount'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", DslTabLayout.class);
        target.mMainFrame = Utils.findRequiredViewAsType(source, R.id.frame_main,"field 'mMainFrame'", TouchInterceptFrameLayout.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source,R.id.tv_price,"field 'mTvPrice'",TextView.class);
        // Each clickable view is kept in its own field so unbind can detach its listener later.
        View view;
        view = Utils.findRequiredView(source, R.id.button_comment, "method 'onViewClicked'");
        buttonCommentView = view;
        // DebouncingOnClickListener drops rapid repeat clicks and passes the clicked view, so
        // onViewClicked can tell the three buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        
    }
    
    @Override
    public void unbind() {
        AudioFragment target = this.target;
        // unbind may run only once. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mViewPager = null;
        target.mJzvdStd = null;
        target.mTvTitle = null;
        target.mTvLookCount = null;
        target.mTvVideoCount = null;
        target.mTabLayout = null;
        target.mMainFrame = null;
        target.mTvPrice = null;
        
        // Detaching the listeners stops the anonymous listeners from keeping the fragment
        // reachable after unbinding.
        buttonCommentView.setOnClickListener(null);
        buttonCommentView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
    }
}
