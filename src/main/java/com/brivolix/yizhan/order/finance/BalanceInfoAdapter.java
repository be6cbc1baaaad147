/*
 * Renders each MoneyHistory record as one row of layout_balance_item: the remark text, the
 * creation time, and a signed amount whose sign and color depend on whether the record's hs value
 * matches StationConstant.MoneyHistory.OUT.
 */
package com.brivolix.yizhan.order.finance;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.order.bean.MoneyHistory;
import com.brivolix.yizhan.utils.StationConstant;

import java.util.List;

public class BalanceInfoAdapter extends BaseQuickAdapter<MoneyHistory, BaseViewHolder> {

    public BalanceInfoAdapter(List<MoneyHistory> data) {
        super(R.layout.layout_balance_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyHistory item) {

        helper.setText(R.id.tv_desc, item.getRemarks());
        helper.setText(R.id.tv_time, item.getCreateTime().toString());
        // Records equal to OUT get a minus sign in one color. Every other hs value, including
        // unknown ones, falls to the plus branch with another color.
        if (item.getHs().equals(StationConstant.MoneyHistory.OUT)) {
            helper.setTextColor(R.id.tv_money, Color.parseColor("#008000"));
            helper.setText(R.id.tv_money, "-" + item.getMoney().toString());
        } else {
            helper.setTextColor(R.id.tv_money, Color.parseColor("#FF0000"));
            helper.setText(R.id.tv_money, "+" + item.getMoney().toString());
        }

    }
}
