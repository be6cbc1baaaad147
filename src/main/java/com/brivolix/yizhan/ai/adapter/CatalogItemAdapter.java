/*
 * Binds course videos into catalog rows showing cover, title, play and collect counts, and a price
 * label. The row whose video id matches the id given to setSelectId gets its title highlighted.
 * That id is compared on every bind, so a change only shows once the rows rebind.
 */
package com.brivolix.yizhan.ai.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.bean.CourseVideo;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.UrlUtil;

import java.math.BigDecimal;
import java.util.List;

public class CatalogItemAdapter extends BaseQuickAdapter<CourseVideo,BaseViewHolder> {
    private Long mSelectId ;
    public CatalogItemAdapter(List<CourseVideo> data) {
        super(R.layout.layout_catalog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseVideo item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        Glide.with(helper.itemView.getContext()).load(UrlUtil.coverUrl(item.getVideoCover())).into(imageView);
        helper.setText(R.id.tv_title,item.getTitle());
        // A null count shows as 0 followed by the label, so a video with no play count reads
        // "0播放".
        helper.setText(R.id.tv_play_count,String.valueOf(item.getPlayerCount() == null ? 0 : item.getPlayerCount())+"播放");
        helper.setText(R.id.tv_collect_count,String.valueOf(item.getCollectCount() == null ? 0 : item.getCollectCount())+"收藏");

        if (mSelectId.equals(item.getVideoId())) {
            helper.setTextColor(R.id.tv_title,helper.itemView.getContext().getResources().getColor(R.color.yz_title_bg));
        } else {
            helper.setTextColor(R.id.tv_title, Color.parseColor("#020202"));
        }
        // The free label shows when the video is not charged, has no price, or has a price that
        // compares equal to zero; compareTo ignores scale, so 0.00 also counts. Only in the
        // remaining case does the purchase flag choose between the two paid labels.
        if (item.getIsCharge().equals(StationConstant.IS_CHARGE.NO) || item.getPrice() == null || item.getPrice().compareTo(BigDecimal.valueOf(0)) == 0) {
            helper.setText(R.id.tv_price,"免費");
        } else {
            // An isBuy of 1 shows the play label; any other value shows the charge label.
            if (item.getIsBuy().intValue() == 1) {
                helper.setText(R.id.tv_price,"播放");
            } else {
                helper.setText(R.id.tv_price,"收费");
            }

        }


    }

    public void setSelectId(Long selectId) {
        mSelectId = selectId;
    }
}
