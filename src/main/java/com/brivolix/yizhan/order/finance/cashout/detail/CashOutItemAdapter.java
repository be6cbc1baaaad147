/*
 * Binds each cash-out apply record to one row: time, amount, status label and a reason line.
 * Colors come from two separate checks. The amount's sign colors the money text, and the apply
 * status colors the status text.
 */
package com.brivolix.yizhan.order.finance.cashout.detail;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.order.bean.MoneyApply;
import com.brivolix.yizhan.utils.StationConstant;

import java.math.BigDecimal;
import java.util.List;

public class CashOutItemAdapter extends BaseQuickAdapter<MoneyApply, BaseViewHolder> {
    public CashOutItemAdapter(List<MoneyApply> data) {
        super(R.layout.layout_cash_out_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyApply item) {
        helper.setText(R.id.tv_time, item.getCreateTime().toString());

        helper.setText(R.id.tv_money, item.getApplyMoney().toString());

        // compareTo ignores scale, so 0 and 0.00 are both not greater than zero and show green. An
        // amount of 12.50 compares greater and shows red.
        if (item.getApplyMoney().compareTo(BigDecimal.valueOf(0)) > 0) {
            helper.setTextColor(R.id.tv_money, Color.parseColor("#FF0000"));

        } else {
            helper.setTextColor(R.id.tv_money, Color.parseColor("#008000"));

        }


        // SUCCESS shows the record's reason and FAIL shows its reject reason. Any other status is
        // treated as under review.
        if (item.getApplyStatus().equals(StationConstant.USER_MONEY_APPLY_STATUS.SUCCESS)) {
            helper.setText(R.id.tv_status, "提现成功");
            helper.setText(R.id.tv_reason, item.getReason());
            helper.setTextColor(R.id.tv_status, Color.parseColor("#FF0000"));

        } else if (item.getApplyStatus().equals(StationConstant.USER_MONEY_APPLY_STATUS.FAIL)) {
            helper.setText(R.id.tv_status, "提现失败");
            helper.setText(R.id.tv_reason, item.getRejectReason());
            helper.setTextColor(R.id.tv_status, Color.parseColor("#008000"));

        } else {
            helper.setText(R.id.tv_status, "审核中");
            // Writing a value here replaces any reason left over from a recycled row.
            helper.setText(R.id.tv_reason, " ");
            helper.setTextColor(R.id.tv_status, Color.parseColor("#000000"));

        }
    }
}
