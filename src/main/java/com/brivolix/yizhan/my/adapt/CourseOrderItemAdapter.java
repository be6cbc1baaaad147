/*
 * Binds each course payment record to one list row: it loads the cover image with Glide from a URL
 * built by UrlUtil, then fills the course name, item name, pay time and price text views in a
 * single pass per row.
 */
package com.brivolix.yizhan.my.adapt;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.my.bean.CoursePayLog;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.UrlUtil;

import java.util.List;

public class CourseOrderItemAdapter extends BaseQuickAdapter<CoursePayLog, BaseViewHolder> {
    public CourseOrderItemAdapter(List<CoursePayLog> items) {
        super(R.layout.layout_course_order_item, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoursePayLog item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        Glide.with(helper.itemView.getContext())
                .load(UrlUtil.coverUrl(item.getCourseCoverUrl()))
                .into(imageView);
        helper.setText(R.id.tv_course_name, item.getCourseName());
        // Only video-type payments show an item name. Every other pay type clears the field, so a
        // recycled row never keeps the previous row's video name.
        if (StationConstant.PAY_TYPE.VIDEO.equals(item.getPayType())) {
            helper.setText(R.id.tv_video_name, item.getItemName());
        } else {
            helper.setText(R.id.tv_video_name, "");
        }
        helper.setText(R.id.tv_pay_time, item.getPayTime());
        helper.setText(R.id.tv_price, String.valueOf(item.getItemPrice()));
    }
}
