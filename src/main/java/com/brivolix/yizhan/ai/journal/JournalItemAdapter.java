/*
 * Draws each journal as a row with its title, a lock or read icon and alternating backgrounds. The
 * title turns blue for the one journal chosen with setSelectId.
 */
package com.brivolix.yizhan.ai.journal;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.utils.StationConstant;

import java.math.BigDecimal;
import java.util.List;

/**
 * 课程期刊的列表适配器
 */
public class JournalItemAdapter extends BaseQuickAdapter<Journal, BaseViewHolder> {
    private Long journalId;

    public JournalItemAdapter(List<Journal> data) {
        super(R.layout.layout_video_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Journal item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Even layout positions are gray and odd ones white, so rows 0, 2 and 4 are gray.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }
        ImageView ivPic = helper.getView(R.id.iv_play);
        // The lock shows only when charging is 1, the price is above zero and isBuy equals "no".
        // Every other journal gets the read icon.
        if (item.getIsCharge() != null && item.getIsCharge() == 1
                && (item.getPrice() != null && item.getPrice().compareTo(BigDecimal.valueOf(0)) > 0)
                && StationConstant.MALL_ORDER_PAY.no.intValue() == item.getIsBuy()) {
            ivPic.setImageResource(R.mipmap.gray_lock);
        } else {
            ivPic.setImageResource(R.mipmap.read);
        }
        // With no id selected, equals(null) is false and every title stays black.
        if (item.getJournalId().equals(journalId)) {
            helper.setTextColor(R.id.tv_title, Color.BLUE);
        } else {
            helper.setTextColor(R.id.tv_title, Color.BLACK);
        }
    }

    public void setSelectId(Long id) {
        this.journalId = id;
    }
}
