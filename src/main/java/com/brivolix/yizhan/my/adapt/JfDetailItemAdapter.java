/*
 * Shows one points-ledger record per row: time, description, signed change amount and remaining
 * balance.
 */
package com.brivolix.yizhan.my.adapt;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.my.bean.IntegralDetail;

import java.util.List;

public class JfDetailItemAdapter extends BaseQuickAdapter<IntegralDetail, BaseViewHolder> {
    public JfDetailItemAdapter(List<IntegralDetail> items) {
        super(R.layout.layout_jf_item, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetail item) {
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_desc, item.getDesc());
        helper.setText(R.id.tv_amount, String.valueOf(item.getIntegralNumber()));
        // Zero and positive amounts are colored red and negative ones green; for example, -5 shows
        // green and 0 shows red.
        helper.setTextColor(R.id.tv_amount, Color.parseColor(item.getIntegralNumber() >= 0 ? "#FF0000" : "#49CE00"));
        helper.setText(R.id.tv_balance, String.valueOf(item.getSurplus()));
    }
}
