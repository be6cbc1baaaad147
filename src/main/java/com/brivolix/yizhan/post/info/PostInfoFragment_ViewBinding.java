/*
 * Binds PostInfoFragment's fields to views in the given root and attaches click listeners, then
 * undoes both in unbind. The constructor resolves each id once. Clickable views are also kept in
 * private fields so that unbind can detach their listeners. unbind works only once per binder, and
 * a second call throws.
 */
package com.brivolix.yizhan.post.info;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

/**
 * ButterKnife binder for PostInfoFragment. All four clickable views are routed to onViewClicked,
 * which switches on the view id.
 */
public class PostInfoFragment_ViewBinding implements Unbinder {
    private PostInfoFragment target;

    private View ivFavView;
    private View ivLikeView;
    private View buttonCommentView;
    private View ivBottomShareView;

    public PostInfoFragment_ViewBinding(final PostInfoFragment target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted description if the id is absent from source, so
        // a layout missing any of these ids fails at bind time.
        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
        target.rvPost = Utils.findRequiredViewAsType(source, R.id.rv_post, "field 'rvPost'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_fav, "field 'mIvFav' and method 'onViewClicked'");
        target.mIvFav = Utils.castView(view, R.id.iv_fav, "field 'mIvFav'", ImageView.class);
        ivFavView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its
        // re-enable step, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_like, "field 'mIvLike' and method 'onViewClicked'");
        target.mIvLike = Utils.castView(view, R.id.iv_like, "field 'mIvLike'", ImageView.class);
        ivLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These two views have no field on the fragment; only their listener is bound.
        view = Utils.findRequiredView(source, R.id.button_comment, "method 'onViewClicked'");
        buttonCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_bottom_share, "method 'onViewClicked'");
        ivBottomShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        PostInfoFragment target = this.target;
        // target is cleared before the views are released, so a repeated unbind fails at this
        // check instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleView = null;
        target.rvPost = null;
        target.mIvFav = null;
        target.mIvLike = null;

        // Removing the listeners drops the anonymous listeners' reference to the fragment, so
        // these views no longer keep it reachable.
        ivFavView.setOnClickListener(null);
        ivFavView = null;
        ivLikeView.setOnClickListener(null);
        ivLikeView = null;
        buttonCommentView.setOnClickListener(null);
        buttonCommentView = null;
        ivBottomShareView.setOnClickListener(null);
        ivBottomShareView = null;
    }
}
