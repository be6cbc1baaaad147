/*
 * Shows each JfRecordBean as one item_jf_record row with user name, time and score.
 */
package com.brivolix.yizhan.invitation.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.invitation.bean.JfRecordBean;

import java.util.List;

public class JfRecordAdapter extends BaseQuickAdapter<JfRecordBean, BaseViewHolder> {

    public JfRecordAdapter(List<JfRecordBean> data) {
        super(R.layout.item_jf_record,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JfRecordBean item) {
        helper.setText(R.id.tv_name,item.getUserName());
        helper.setText(R.id.tv_time,item.getTime());
        // Prefixes the score with a plus sign, so a score of 5 shows as +5.
        helper.setText(R.id.tv_jf,"+"+item.getScore());
    }

}
