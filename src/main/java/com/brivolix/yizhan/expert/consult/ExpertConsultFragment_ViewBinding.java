/*
 * Binds the consult fragment's widgets to its fields and routes its clickable views to
 * onViewClicked. The constructor looks up each view by id in the source layout and casts it to the
 * field's type. For the six clickable views it also attaches a DebouncingOnClickListener that
 * forwards to the fragment, and keeps those views in fields. unbind reverses this, clearing the
 * fragment's fields and detaching every listener, and may run only once per binding.
 */
package com.brivolix.yizhan.expert.consult;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

public class ExpertConsultFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    private ExpertConsultFragment target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    private View view7f0a023a;
    private View view7f0a028a;
    private View view7f0a04ee;
    private View view7f0a00e1;
    private View view7f0a029c;
    private View view7f0a0515;

    public ExpertConsultFragment_ViewBinding(final ExpertConsultFragment target, View source) {
        this.target = target;

        // Every lookup is a required one, so a layout lacking any of these ids makes binding fail
        // here rather than leaving a null field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.commonTitleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'commonTitleView'", CommonTitleView.class);
        target.mIvExpertCover = Utils.findRequiredViewAsType(source, R.id.iv_expert_cover,"field 'mIvExpertCover'", ImageView.class);
        target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
        target.mtvOccupation = Utils.findRequiredViewAsType(source, R.id.tv_occupation, "field 'mtvOccupation'", TextView.class);
        // Views that are both fields and click targets are found once as plain views, cast for the
        // field, stored for unbind and given a listener.
        View layoutAsk = Utils.findRequiredView(source, R.id.layout_ask, "field 'mLayoutAsk' and method 'onViewClicked'");
        target.mLayoutAsk = Utils.castView(layoutAsk, R.id.layout_ask, "field 'mLayoutAsk'", FrameLayout.class);
        view7f0a028a = layoutAsk;
        layoutAsk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All six listeners call the same method, which tells the views apart by id.
                target.onViewClicked(clickedView);
            }
        });
        target.mLayoutSendMsg = Utils.findRequiredViewAsType(source, R.id.layout_send_msg, "field 'mLayoutSendMsg'", LinearLayout.class);

        target.tvAttestation = Utils.findRequiredViewAsType(source, R.id.tv_attestation, "field 'tvAttestation'" , TextView.class);
        View ivFav = Utils.findRequiredView(source, R.id.iv_fav, "field 'mIvFav' and method 'onViewClicked'");
        target.mIvFav = Utils.castView(ivFav, R.id.iv_fav, "field 'mIvFav'", ImageView.class);
        view7f0a023a = ivFav;
        ivFav.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // These four are click targets only, with no field in the fragment.
        View tvImage = Utils.findRequiredView(source, R.id.tv_image, "method 'onViewClicked'");
        view7f0a0515 = tvImage;
        tvImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View layoutExpertInfo = Utils.findRequiredView(source, R.id.layout_expert_info, "method 'onViewClicked'");
        view7f0a029c = layoutExpertInfo;
        layoutExpertInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });


        View buttonComment = Utils.findRequiredView(source, R.id.button_comment, "method 'onViewClicked'");
        view7f0a00e1 = buttonComment;
        buttonComment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View tvConsult = Utils.findRequiredView(source, R.id.tv_consult, "method 'onViewClicked'");
        view7f0a04ee = tvConsult;
        tvConsult.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

    }

    @Override
    public void unbind() {
        ExpertConsultFragment target = this.target;
        // A second call throws, since the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls all nine view fields so the fragment keeps no widgets after unbinding.
        target.recyclerView = null;
        target.commonTitleView = null;
        target.mIvExpertCover = null;
        target.mTvAuthor = null;
        target.mtvOccupation = null;
        target.mLayoutAsk = null;
        target.mLayoutSendMsg = null;
        target.tvAttestation = null;
        target.mIvFav = null;

        // Each stored view loses its listener, so later clicks no longer reach the released
        // fragment, and the reference is then dropped.
        view7f0a028a.setOnClickListener(null);
        view7f0a028a = null;
        view7f0a023a.setOnClickListener(null);
        view7f0a023a = null;
        view7f0a0515.setOnClickListener(null);
        view7f0a0515 = null;
        view7f0a029c.setOnClickListener(null);
        view7f0a029c = null;
        view7f0a00e1.setOnClickListener(null);
        view7f0a00e1 = null;
        view7f0a04ee.setOnClickListener(null);
        view7f0a04ee = null;

    }
}
