/*
 * Fills one order row of layout_order_item. Station, title and cover come from the order's mall
 * item, and only when that item is present. Prices are labelled in points or yuan depending on the
 * payment code, and the total is unit price times quantity. Taps on the detail and refund views go
 * to the adapter's child-click listener. The refund view appears only for a mail order in status
 * YJ_2 or a pickup order in status ZT_1, and is hidden on every row while the ZZ model flag is
 * set.
 */
package com.brivolix.yizhan.order.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.order.bean.Order;
import com.brivolix.yizhan.order.bean.PayRequest;
import com.brivolix.yizhan.utils.OrderUtils;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.UrlUtil;

import java.math.BigDecimal;
import java.util.List;

public class OrderItemAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {
    /**
     * Read on each bind. Changing it does not rebind rows already on screen, so it should be set
     * before the data is shown.
     */
    private boolean mZZModel = false;
    public OrderItemAdapter(List<Order> data) {
        super(R.layout.layout_order_item, data);
    }

    public boolean isZZModel() {
        return mZZModel;
    }

    public void setZZModel(boolean ZZModel) {
        mZZModel = ZZModel;
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        if (item.getMallItem() != null) {
            helper.setText(R.id.tv_station_name, item.getMallItem().getStationName());
            helper.setText(R.id.tv_title, item.getMallItem().getName());
            Glide.with(helper.itemView.getContext()).load(UrlUtil.coverUrl(item.getMallItem().getCover())).into((ImageView) helper.getView(R.id.iv_cover));

        }

        // A null payment, or any code other than INTEGRAL, falls to the yuan branch. Example:
        // price 15 and number 3 shows 45积分 under points or 45元 otherwise.
        if(item.getPayment()!=null && item.getPayment().equals(PayRequest.PAYMENT.INTEGRAL)){
            helper.setText(R.id.tv_price, item.getPrice()+ " 积分");
            helper.setText(R.id.tv_total,  String.format("共%d件商品 合计：", item.getNumber()));
            helper.setText(R.id.tv_total_price, item.getPrice().multiply(BigDecimal.valueOf(item.getNumber())) +"积分");
        }else {
            helper.setText(R.id.tv_price, item.getPrice()+ " 元");
            helper.setText(R.id.tv_total,  String.format("共%d件商品 合计：", item.getNumber()));
            helper.setText(R.id.tv_total_price, item.getPrice().multiply(BigDecimal.valueOf(item.getNumber())) +"元");
        }

        helper.setText(R.id.tv_count, "x"+item.getNumber());
        helper.addOnClickListener(R.id.tv_order_detail);
        helper.addOnClickListener(R.id.tv_refund);

        helper.setText(R.id.tv_order_status, OrderUtils.getOderStatus(item));

        if (!isZZModel()) {
            // Requires non-null order type and status, since both are dereferenced with equals
            // before comparing.
            if ((item.getOrderType().equals(StationConstant.MALL_ORDER_TYPE.yj) && item.getOrderStatus().equals(StationConstant.MALL_ORDER_STATUS.YJ.YJ_2)) ||
                    (item.getOrderType().equals(StationConstant.MALL_ORDER_TYPE.zt) && item.getOrderStatus().equals(StationConstant.MALL_ORDER_STATUS.ZT.ZT_1))) {
                helper.setVisible(R.id.tv_refund, true);
            } else {
                // setGone with false collapses the view. Each branch sets the visibility
                // explicitly so a recycled row does not keep the previous order's refund button.
                helper.setGone(R.id.tv_refund, false);
            }
        }else{
            helper.setGone(R.id.tv_refund, false);
        }
    }
}
