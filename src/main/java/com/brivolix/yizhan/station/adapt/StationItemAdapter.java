/*
 * Lays out each station as a fixed-aspect row in a RecyclerView, sized from a width computed once
 * in the constructor. For each item, convert sets the row height from that width, sizes the icon
 * frame from the row height, fills name and description, loads the icon with Glide center-cropped
 * and rounded, and shows the distance only when it is positive. Taps on the guide button are
 * registered for the adapter's child-click listener.
 */
package com.brivolix.yizhan.station.adapt;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.store.bean.Station;
import com.brivolix.yizhan.utils.StringUtils;

import java.util.List;

public class StationItemAdapter extends BaseQuickAdapter<Station, BaseViewHolder> {
    // 宽度
    int itemWidth;

    public StationItemAdapter(List<Station> data) {
        super(R.layout.layout_station_item, data);
        // Row width is the screen width less 20dp, e.g. a 1080px screen at density 3 gives 1080 -
        // 60 = 1020px.
        itemWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20);
    }

    @Override
    protected void convert(BaseViewHolder helper, Station item) {
        LinearLayout rootView = helper.getView(R.id.layout_root);
        // Height follows width by a fixed ratio: 1020 * 0.37537841 = 382.9, truncated to 382px.
        int itemHeight = (int) (itemWidth * 0.37537841f);
        // The row root is the item view, so its params are RecyclerView.LayoutParams; setting them
        // back applies the new height.
        RecyclerView.LayoutParams rootLayoutParams = (RecyclerView.LayoutParams)  rootView.getLayoutParams();
        rootLayoutParams.height = itemHeight;
        rootView.setLayoutParams(rootLayoutParams);

        helper.setText(R.id.tv_name, "●" + item.getName());
        helper.setText(R.id.tv_desc, StringUtils.getHtmlTextByJsoup(item.getDescribes()));
        ImageView iconImage = helper.getView(R.id.iv_icon);

        FrameLayout layoutIcon = helper.getView(R.id.layout_icon);
        // The icon frame is 20dp shorter than the row and wider by a fixed ratio: with a 382px
        // row, 382 - 60 = 322, and 322 * 1.3546326 = 436.2, so 436px wide.
        int iconHeight = itemHeight - SizeUtils.dp2px(20);
        int iconWidth = (int) (iconHeight * 1.3546326f);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutIcon.getLayoutParams();
        layoutParams.width = iconWidth;
        layoutIcon.setLayoutParams(layoutParams);

        Glide.with(helper.itemView.getContext())
                .load(item.getIcon())
                .apply(new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(4))))
                .into(iconImage);

        // A null or zero distance hides the label with GONE so it takes no space; 1.234 shows as
        // "1.23km".
        if (item.getDistance() != null && item.getDistance() > 0){
            helper.setText(R.id.tv_distance, String.format("%.2fkm", item.getDistance()));
            helper.setVisible(R.id.tv_distance, true);
        } else {
            helper.setGone(R.id.tv_distance, true);
        }
        // Only registers btn_guide clicks; what they do depends on the item-child click listener
        // the owner sets on this adapter.
        helper.addOnClickListener(R.id.btn_guide);
    }
}
