/*
 * Lists selected tags by name, with each row's delete icon made visible.
 */
package com.brivolix.yizhan.my.adapt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.register.bean.TagBean;

import java.util.List;

public class SelectTagAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {
    public SelectTagAdapter(List<TagBean> items) {
        super(R.layout.item_seleced_tag_child, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagBean item) {
        helper.setText(R.id.tv_name, item.getTagName());
        // Set on every bind, so the icon is visible whatever the layout's default visibility is.
        helper.setVisible(R.id.iv_delete, true);
    }
}
