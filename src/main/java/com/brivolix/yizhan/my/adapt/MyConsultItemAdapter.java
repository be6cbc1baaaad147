/*
 * Binds a consultation record to a row with its date, title, description and an unread marker.
 */
package com.brivolix.yizhan.my.adapt;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.my.bean.Consult;

import java.util.List;

public class MyConsultItemAdapter extends BaseQuickAdapter<Consult, BaseViewHolder> {
    public MyConsultItemAdapter(List<Consult> items) {
        super(R.layout.layout_my_consult_item, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, Consult item) {
        // Expects a time string of at least ten characters and shows only the first ten.
        helper.setText(R.id.tv_time, item.getTime().substring(0, 10));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getDesc());
        View view = helper.getView(R.id.view_is_read);
        // The marker shows only when isRead is exactly 0; null or any other value hides it. GONE,
        // unlike INVISIBLE, also frees the marker's space.
        if (item.getIsRead() != null && item.getIsRead() == 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
