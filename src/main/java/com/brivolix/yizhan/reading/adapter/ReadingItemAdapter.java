/*
 * Binds ReadingVideo items to grid cells: each cell's cover is sized to one third of the screen
 * width minus 2 dp margins on each side, with a 384:512 width-to-height ratio, and loaded with
 * Glide. The play count is shown as text, and an overlay TextView sized like the cover is visible
 * only on the item whose id matches currentId.
 */
package com.brivolix.yizhan.reading.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.reading.bean.ReadingVideo;

import java.util.List;

public class ReadingItemAdapter extends BaseQuickAdapter<ReadingVideo, BaseViewHolder> {
    /**
     * Id of the highlighted item; null until setCurrentId is called, and then no row matches.
     */
    private Long currentId;

    public ReadingItemAdapter( List<ReadingVideo> data) {
        super(R.layout.layout_reading_item, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, ReadingVideo item) {

        ImageView view = helper.getView(R.id.iv_cover);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Integer math, e.g. on a 1080 px screen with dp2px(2) = 6: (1080 - 12) / 3 = 356 px wide.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(2) * 2) / 3;
        // Keeps the 384:512 ratio; continuing the example, 356 * 512 / 384 = 474 px after integer
        // truncation.
        layoutParams.height = layoutParams.width * 512 / 384;
        view.setLayoutParams(layoutParams);
        Glide.with(helper.itemView.getContext()).load(item.getVideoImg()).into(view);

        helper.setText(R.id.tv_play_count, item.getPlayCount() + "播放");
        TextView textView = helper.getView(R.id.tv_reading);
        // The overlay gets the cover's exact size so it covers the image.
        textView.setHeight(layoutParams.height);
        textView.setWidth(layoutParams.width);
        // Long.equals compares values, so a matching id shows the overlay even when the two Long
        // objects differ.
        if (item.getId().equals(currentId)) {
            helper.setVisible(R.id.tv_reading, true);
        } else {
            helper.setVisible(R.id.tv_reading, false);

        }

    }



    /**
     * Only stores the id; rows show the new highlight when convert runs again, such as after the
     * adapter is notified of a data change.
     */
    public void setCurrentId(Long currentId) {
        this.currentId = currentId;
    }
}
