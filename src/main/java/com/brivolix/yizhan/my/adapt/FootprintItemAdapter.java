/*
 * Renders a browsing-history entry as one row, showing its creation time and a title taken from
 * whichever linked object matches the entry's type string.
 */
package com.brivolix.yizhan.my.adapt;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.my.bean.Footprint;

import java.util.List;

public class FootprintItemAdapter extends BaseQuickAdapter<Footprint, BaseViewHolder> {
    public FootprintItemAdapter(List<Footprint> items) {
        super(R.layout.layout_foot_print_item, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, Footprint item) {
        helper.setText(R.id.tv_time, item.getCreateTime());
        try {
            // A switch on a String throws NullPointerException when the type is null. Each
            // recognized type reads the title from its own linked object and shows a
            // deleted-content notice when that object is null. Unknown types leave the title view
            // untouched, so a recycled row can keep an older title.
            switch (item.getType()) {
                case "question":
                    helper.setText(R.id.tv_title, item.getQuestion() != null ? item.getQuestion().getTitle() : "内容已删除");
                    break;
                case "post":
                    helper.setText(R.id.tv_title, item.getPost() != null ? item.getPost().getTitle() : "内容已删除");
                    break;
                case "course":
                    helper.setText(R.id.tv_title, item.getCourse() != null ? item.getCourse().getTitle() : "内容已删除");
                    break;
                case "goods":
                    //商品
                    helper.setText(R.id.tv_title, item.getItem() != null ? item.getItem().getName() : "内容已删除");
                    break;
                default:
                    break;
            }
        } finally {
            Log.i("yizhan", "足迹返回异常！");
        }
    }
}
