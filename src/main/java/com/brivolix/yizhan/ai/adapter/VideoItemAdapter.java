/*
 * Lists course videos as rows with a title, a play or lock icon, background shading that
 * alternates by position, and a highlighted title for the selected video. The icon is registered
 * as a child click target, so taps on it go to the item-child click listener. The selected id
 * comes from setSelectVideoId, and a change only shows once the rows rebind.
 */
package com.brivolix.yizhan.ai.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.bean.CourseVideo;
import com.brivolix.yizhan.utils.StationConstant;

import java.math.BigDecimal;
import java.util.List;

public class VideoItemAdapter extends BaseQuickAdapter<CourseVideo,BaseViewHolder> {
    private Long videoId;
    public VideoItemAdapter(List<CourseVideo> data) {
        super(R.layout.layout_video_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseVideo item) {
        helper.setText(R.id.tv_title,item.getTitle());
        helper.addOnClickListener(R.id.iv_play);
        // Even layout positions get the grey background and odd positions get white, so the first
        // row is grey.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        } else {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        ImageView imageView = helper.getView(R.id.iv_play);
        // The lock icon appears only when the charge flag is 1, the price is above zero, and the
        // buy flag equals the not-paid constant. Any other combination shows the play icon.
        if (item.getIsCharge() != null && item.getIsCharge() == 1 && item.getPrice() != null && item.getPrice().compareTo(BigDecimal.valueOf(0)) > 0 && item.getIsBuy().intValue() == StationConstant.MALL_ORDER_PAY.no.intValue()) {
            imageView.setImageResource(R.mipmap.gray_lock);
        } else {
            imageView.setImageResource(R.mipmap.play);
        }

        // equals is called on the item's id, so a null selected id leaves every title black.
        if (item.getVideoId().equals(videoId)) {
            helper.setTextColor(R.id.tv_title,Color.BLUE);
        } else {
            helper.setTextColor(R.id.tv_title,Color.BLACK);
        }
    }


    public void setSelectVideoId(Long id) {
        this.videoId = id;
    }
}
