/*
 * Fills one refund row of layout_zz_refund_item. It shows the station, item name, cover, refund
 * fee in yuan and a status text from OrderUtils. Detail and refund taps are forwarded to the
 * adapter's child-click listener. The refund view appears only while the refund status equals
 * STATUS_0.
 */
package com.brivolix.yizhan.order.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.order.bean.OrderRefund;
import com.brivolix.yizhan.utils.OrderUtils;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.UrlUtil;

import java.util.List;

public class RefundItemAdapter extends BaseQuickAdapter<OrderRefund, BaseViewHolder> {
    public RefundItemAdapter(List<OrderRefund> data) {
        super(R.layout.layout_zz_refund_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRefund item) {
        helper.setText(R.id.tv_station_name, item.getStationName());
        helper.setText(R.id.tv_title, item.getItemName());
        Glide.with(helper.itemView.getContext()).load(UrlUtil.coverUrl(item.getCover())).into((ImageView) helper.getView(R.id.iv_cover));
        helper.setText(R.id.tv_total_price, item.getRefundFee() + "元");
        helper.addOnClickListener(R.id.tv_order_detail);
        helper.addOnClickListener(R.id.tv_refund);

        helper.setText(R.id.tv_order_status, OrderUtils.getRefundOderStatus(item));
        // Both branches set visibility because recycled rows would otherwise keep the prior item's
        // refund button state.
        if (item.getRefundStatus() == StationConstant.REFUND_STATUS.STATUS_0) {
            helper.setVisible(R.id.tv_refund, true);
        } else {
            helper.setGone(R.id.tv_refund, false);
        }
    }
}
