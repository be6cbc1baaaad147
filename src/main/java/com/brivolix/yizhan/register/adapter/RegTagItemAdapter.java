/*
 * Binds each tag record to one grid cell, showing its name on a button and registering that button
 * for child clicks so the hosting screen can track which tags are picked.
 */
package com.brivolix.yizhan.register.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.register.bean.TagBean;

import java.util.List;

public class RegTagItemAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {

    public RegTagItemAdapter(List<TagBean> data) {
        super(R.layout.item_reg_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagBean item) {
        helper.setText(R.id.btn_tag, item.getTagName());
        helper.addOnClickListener(R.id.btn_tag);
    }
}
