/*
 * Binds the views of a buy-goods layout into the fields of a BuyGoodFragment and sends clicks on
 * eight views to its single onViewClicked handler. The constructor looks up each view in the given
 * root, casts it where the fragment has a typed field, and keeps its own reference to every
 * clickable view so unbind can later detach its listener. unbind clears the fragment's fields and
 * these references, and it may run only once per instance. Every id must exist in the layout,
 * because a missing required view stops binding with an exception naming the field or method.
 */
package com.brivolix.yizhan.order.buy;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;

/**
 * The target is held until unbind, which treats a null value as the already-unbound marker.
 */
public class BuyGoodFragment_ViewBinding implements Unbinder {
    private BuyGoodFragment target;

    /**
     * These keep each clickable view only so unbind can remove its listener; five of them (edit
     * address, the two pay options, and the two image views) have no matching field on the
     * fragment.
     */
    private View radioPostView;
    private View radioSelfView;
    private View tvPayView;
    private View tvEditAddressView;
    private View radioJfPayView;
    private View radioWxPayView;
    private View ivJiaView;
    private View ivJianView;

    public BuyGoodFragment_ViewBinding(final BuyGoodFragment target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleView'", CommonTitleView.class);
        // The description names both the field and the handler, so a failure message shows which
        // binding needed the view; the same View is then cast into the field and kept for listener
        // cleanup.
        View view = Utils.findRequiredView(source, R.id.radio_post, "field 'radioPostButton' and method 'onViewClicked'");
        target.radioPostButton = Utils.castView(view, R.id.radio_post, "field 'radioPostButton'", RadioButton.class);
        radioPostView = view;
        // DebouncingOnClickListener drops a click that arrives too soon after another, so a quick
        // double tap does not call onViewClicked twice. All eight listeners call the same handler
        // with the clicked view, so the handler must tell the sources apart by that view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.groupPayType = Utils.findRequiredViewAsType(source, R.id.group_pay_type, "field 'groupPayType'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.radio_self, "field 'radioSelfButton' and method 'onViewClicked'");
        target.radioSelfButton = Utils.castView(view, R.id.radio_self, "field 'radioSelfButton'", RadioButton.class);
        radioSelfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutMyself = Utils.findRequiredViewAsType(source, R.id.layout_myself, "field 'layoutMyself'", LinearLayout.class);
        target.layoutPost = Utils.findRequiredViewAsType(source, R.id.layout_my_post, "field 'layoutPost'", LinearLayout.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvYzAddress = Utils.findRequiredViewAsType(source, R.id.tv_yz_address, "field 'tvYzAddress'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.root_sv = Utils.findRequiredViewAsType(source, R.id.root_sv, "field 'root_sv'", NestedScrollView.class);
        // The pay view is cast to Button, so the element with this id must be a Button or a
        // subclass of it, or binding throws.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", Button.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound only for clicks use findRequiredView without a cast, so any View type with
        // this id is accepted.
        view = Utils.findRequiredView(source, R.id.tv_edit_address, "method 'onViewClicked'");
        tvEditAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_jf_pay, "method 'onViewClicked'");
        radioJfPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_wx_pay, "method 'onViewClicked'");
        radioWxPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_jia, "method 'onViewClicked'");
        ivJiaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_jian, "method 'onViewClicked'");
        ivJianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BuyGoodFragment target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before any other step, so a later call hits the check above even if a
        // step below throws.
        this.target = null;

        target.titleView = null;
        target.radioPostButton = null;
        target.radioGroup = null;
        target.groupPayType = null;
        target.radioSelfButton = null;
        target.layoutMyself = null;
        target.layoutPost = null;
        target.tvCount = null;
        target.tvYzAddress = null;
        target.tvTotalPrice = null;
        target.root_sv = null;
        target.tvPay = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture the fragment and would otherwise keep it reachable from the views.
        radioPostView.setOnClickListener(null);
        radioPostView = null;
        radioSelfView.setOnClickListener(null);
        radioSelfView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        tvEditAddressView.setOnClickListener(null);
        tvEditAddressView = null;
        radioJfPayView.setOnClickListener(null);
        radioJfPayView = null;
        radioWxPayView.setOnClickListener(null);
        radioWxPayView = null;
        ivJiaView.setOnClickListener(null);
        ivJiaView = null;
        ivJianView.setOnClickListener(null);
        ivJianView = null;
    }
}
