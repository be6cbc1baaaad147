/*
 * Builds a store header by inflating a layout that has no parent and binding that layout's banner
 * into this object. This View never holds the layout itself, so callers place the inflated view
 * they get from getHeaderView. initView must run after construction to set up the banner.
 * setBannerData turns each BannerInfo into a BannerItemInfo (image, target, title) before handing
 * the list to the banner.
 */
package com.brivolix.yizhan.ui.views;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.order.bean.BannerItemInfo;
import com.brivolix.yizhan.store.bean.BannerInfo;
import com.brivolix.yizhan.utils.YzViewUtils;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城头部view
 */
public class StoreHeaderView extends View {
    private Context context;
    private View mHeaderView;
    @BindView(R.id.banner)
    XBanner xBannerView;

    public StoreHeaderView(Context context) {
        super(context);
        this.context = context;
        mHeaderView = View.inflate(context, R.layout.layout_store_header_view, null);
        ButterKnife.bind(this, mHeaderView);
    }

    public void initView() {
        initBannerView();
    }

    private void initBannerView() {
        // The ratio is computed in float; integer division of 7 by 16 would give 0.
        YzViewUtils.initBannerView(getContext(),xBannerView,true,(float) 7 / (float) 16);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Replacing the header view does not rebind xBannerView, which still points into the layout
     * inflated by the constructor.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void setBannerData(List<BannerInfo> bannerInfoList) {
        List<BannerItemInfo> bannerList = new ArrayList<>();
        // A null list throws NullPointerException; an empty list sets an empty banner.
        for (BannerInfo banner : bannerInfoList) {
            BannerItemInfo info = new BannerItemInfo(banner.getImg(), banner.getTarget(), banner.getTitle());
            bannerList.add(info);
        }
        xBannerView.setBannerData(bannerList);
    }
}
