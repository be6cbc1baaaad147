/*
 * Binds each point record to one row of the item_bbc_point layout. The amount's sign, icon and
 * colour depend on whether pl_points is above zero, and the description and formatted add time
 * fill the other text views. JfRecordFragment creates one instance per tab and gives each a
 * filtered list.
 */
package com.brivolix.yizhan.signin.adapt;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.signin.bean.BBCPointRecordVo;
import com.brivolix.yizhan.signin.utils.DateUtils;

import java.util.List;

public class BBCPointItemAdapter extends BaseQuickAdapter<BBCPointRecordVo.BBCPointRecord, BaseViewHolder> {


    public BBCPointItemAdapter(List<BBCPointRecordVo.BBCPointRecord> data) {
        super(R.layout.item_bbc_point, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BBCPointRecordVo.BBCPointRecord item) {
        // Only amounts strictly above zero get an explicit plus sign, so 5 shows as "+5". Zero and
        // negative amounts fall to the else branch and print as they are, so -3 shows "-3" and 0
        // shows "0", both with the jf_xf icon and the second colour.
        if (item.getPl_points() > 0){
            helper.setText(R.id.tv_count,String.format("+%s",item.getPl_points().toString()));
            helper.setImageResource(R.id.iv_icon,R.mipmap.jf_qd);
            helper.setTextColor(R.id.tv_count, Color.parseColor("#E33C09"));
        }else {
            helper.setText(R.id.tv_count,item.getPl_points().toString());
            helper.setImageResource(R.id.iv_icon,R.mipmap.jf_xf);
            helper.setTextColor(R.id.tv_count, Color.parseColor("#27AD9A"));
        }
        helper.setText(R.id.tv_desc,item.getPl_desc());
        String time = DateUtils.timeStamp2Date(item.getPl_addtime(), "");
        helper.setText(R.id.tv_time,time);
    }
}
