/*
 * Recycler adapter that inflates layout_month_sale_item for each MonthSaleItem and fills its four
 * text views with the item's description, money, type and time.
 */
package com.brivolix.yizhan.order.sales;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;

import java.util.List;

public class SaleItemAdapter extends BaseQuickAdapter<MonthSaleItem, BaseViewHolder> {

    public SaleItemAdapter(@Nullable List<MonthSaleItem> data) {
        super(R.layout.layout_month_sale_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthSaleItem item) {
        helper.setText(R.id.tv_desc,item.getDesc());
        // Money is shown through its toString with no currency sign or formatting.
        helper.setText(R.id.tv_money,item.getMoney().toString());
        // The item's type string is what fills the reason view.
        helper.setText(R.id.tv_reason,item.getType());
        helper.setText(R.id.tv_time,item.getTime());
    }
}
