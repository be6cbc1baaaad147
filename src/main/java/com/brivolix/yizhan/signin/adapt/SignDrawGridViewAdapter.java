/*
 * Shows one tile per YzSignDays reward tier. Each tile shows the points awarded and the
 * consecutive-day count, with the number coloured through Html.fromHtml. It also shows a circle
 * icon chosen by the tier's sign state and a decoration image chosen by the tier's position in the
 * adapter's data.
 */
package com.brivolix.yizhan.signin.adapt;

import android.text.Html;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.signin.bean.YzSignDays;
import com.brivolix.yizhan.utils.StationConstant;

import java.util.List;

public class SignDrawGridViewAdapter extends BaseQuickAdapter<YzSignDays, BaseViewHolder> {

    public SignDrawGridViewAdapter(List<YzSignDays> data) {
        super(R.layout.item_sign_draw,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YzSignDays item) {
        helper.setText(R.id.tv_draw_integral, String.format("+%d积分", item.getIntegral()));
        String integralText = String.format("连续<font color='#D43030'>%d</font>天", item.getDays());
        helper.setText(R.id.tv_draw_days, Html.fromHtml(integralText));

        ImageView iv_icon = helper.getView(R.id.iv_icon);
        // NO_DRAW gets sign_circle_orange and every other state gets sign_circle_gray. Of those
        // other states, only DRAWED also replaces the points text with the claimed label.
        if (item.getSignState().equals(StationConstant.SIGN_STATE.NO_DRAW)) {
            iv_icon.setImageResource(R.mipmap.sign_circle_orange);
        }else {
            if (item.getSignState().equals(StationConstant.SIGN_STATE.DRAWED)) {
                helper.setText(R.id.tv_draw_integral, String.format("已领取", item.getIntegral()));
            }
            iv_icon.setImageResource(R.mipmap.sign_circle_gray);
        }
        // The position comes from indexOf on the data list. Index 1 gets sign_jf_2 and index 2
        // gets sign_jf_3. Index 0 and any later index fall back to sign_jf_1, so a fourth tier at
        // index 3 shows sign_jf_1.
        int index = getData().indexOf(item);
        if (index == 1) {
            helper.setImageResource(R.id.iv_sign_jf,R.mipmap.sign_jf_2);
        }else if (index == 2) {
            helper.setImageResource(R.id.iv_sign_jf,R.mipmap.sign_jf_3);
        }else {
            helper.setImageResource(R.id.iv_sign_jf,R.mipmap.sign_jf_1);
        }
    }
}
