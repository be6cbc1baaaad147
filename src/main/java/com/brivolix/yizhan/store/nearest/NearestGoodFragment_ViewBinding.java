/*
 * Connects `NearestGoodFragment`'s bound fields and its click handler to views in the inflated
 * layout, and undoes that connection. The constructor looks up each view by id through
 * `Utils.findRequired*`. It gives the price-sort area and the back button click listeners that
 * both call `onViewClicked`. `unbind` nulls the fragment's view fields, removes both listeners,
 * and refuses to run a second time.
 */
package com.brivolix.yizhan.store.nearest;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ui.control.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NearestGoodFragment_ViewBinding implements Unbinder {
    private NearestGoodFragment target;

    /**
     * These two views are kept only so `unbind` can remove their listeners.
     */
    private View view7f0a0227;
    private View view7f0a02b5;

    public NearestGoodFragment_ViewBinding(final NearestGoodFragment target, View source) {
        this.target = target;

        View view;
        target.dslTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'dslTabLayout'", DslTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_bar_view, "field 'titleView'", CommonTitleView.class);
        view = Utils.findRequiredView(source, R.id.layout_price_sort, "method 'onViewClicked'");
        view7f0a02b5 = view;
        // `DebouncingOnClickListener` drops clicks that arrive right after one it has already
        // handled, so rapid taps do not change the sort twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f0a0227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NearestGoodFragment target = this.target;
        // Clearing `target` first makes a second `unbind` call throw instead of touching views
        // that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dslTabLayout = null;
        target.mViewPager = null;
        target.refreshLayout = null;
        target.rvRecommend = null;
        target.titleView = null;

        view7f0a02b5.setOnClickListener(null);
        view7f0a02b5 = null;
        view7f0a0227.setOnClickListener(null);
        view7f0a0227 = null;
    }
}
