/*
 * Binds each tracking step of a parcel into a row of layout_express_item. The first row is marked
 * as the latest step, with a 20dp tick icon, green description and black time. Every later row
 * gets an 8dp dot with grey description and time.
 */
package com.brivolix.yizhan.order.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.order.bean.QueryTrackData;

import java.util.List;

public class ExpressItemAdapter extends BaseQuickAdapter<QueryTrackData, BaseViewHolder> {
    public ExpressItemAdapter(List<QueryTrackData> data) {
        super(R.layout.layout_express_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryTrackData item) {
        // Layout position, not any field of the item, decides the highlight. Rows are recycled, so
        // both branches must set size, icon and both colors, or a reused row would keep the first
        // row's look.
        int position = helper.getLayoutPosition();
        ImageView ivTick = (ImageView) helper.getView(R.id.circleView);
        ViewGroup.LayoutParams params = ivTick.getLayoutParams();
        if (position == 0) {
            params.width = SizeUtils.dp2px(20);
            params.height = SizeUtils.dp2px(20);
            helper.setImageResource(R.id.circleView, R.mipmap.tick);
            helper.setTextColor(R.id.tv_desc, Color.parseColor("#3CB371"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#000000"));
        }else {
            params.width = SizeUtils.dp2px(8);
            params.height = SizeUtils.dp2px(8);
            helper.setImageResource(R.id.circleView, R.mipmap.dot);

            helper.setTextColor(R.id.tv_desc, Color.parseColor("#A9A9A9"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#A9A9A9"));
        }

        // The params object is edited in place, so setting it back is what makes the view
        // re-measure at the new size.
        ivTick.setLayoutParams(params);

        helper.setText(R.id.tv_desc, item.getContext());
        helper.setText(R.id.tv_time, item.getTime());
    }
}
