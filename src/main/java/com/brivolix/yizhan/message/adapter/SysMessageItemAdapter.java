/*
 * Binds each SysMessage to a row of layout_sys_msg_item, filling in its time, title and content
 * and setting an unread marker.
 */
package com.brivolix.yizhan.message.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.message.bean.SysMessage;
import com.brivolix.yizhan.utils.StringUtils;

import java.util.List;

public class SysMessageItemAdapter extends BaseQuickAdapter<SysMessage,BaseViewHolder> {

    public SysMessageItemAdapter(List<SysMessage> data){
        super(R.layout.layout_sys_msg_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysMessage item) {
        helper.setText(R.id.tv_time,item.getCreateTime());
        helper.setText(R.id.tv_title,item.getNoticeTitle());
        // The notice content goes through StringUtils.getHtmlTextByJsoup before it is set, instead
        // of being shown raw.
        helper.setText(R.id.tv_content, StringUtils.getHtmlTextByJsoup(item.getNoticeContent()));
        View view = helper.getView(R.id.view_is_read);
        // Only an isReady value of 0 shows the marker and any other value hides it; both branches
        // set visibility, so a recycled row never keeps its old state.
        if(item.getIsReady() == 0){
            view.setVisibility(View.VISIBLE);
        }else{
            view.setVisibility(View.GONE);
        }
    }
}
