/*
 * Lays out one cell of an image picker grid: each cell is a square frame that shows either an add
 * placeholder or a loaded picture with a delete button, chosen per ImageBean by isAdd. Clicks on
 * the delete button and on the frame are registered as child clicks, so whoever owns the adapter
 * handles them through its item-child listener.
 */
package com.brivolix.yizhan.post.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.post.bean.ImageBean;

import java.util.List;

public class PublishImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
    public PublishImageAdapter(List<ImageBean> lists) {
        super(R.layout.item_publish_image, lists);


    }

    @Override
    protected void convert(BaseViewHolder holder, final ImageBean item) {

        FrameLayout layout = holder.getView(R.id.image_layout);
        layout.setLayoutParams(getLayoutParams());

        ImageView img = holder.getView(R.id.btn_del);
        if (item.isAdd()) {
            holder.setVisible(R.id.layout_add, true);
            holder.setVisible(R.id.icon_iv, false);
            img.setVisibility(View.GONE);
        } else {
            holder.setGone(R.id.layout_add, false);

            ImageView icon = holder.getView(R.id.icon_iv);
            holder.setVisible(R.id.icon_iv, true);

            Glide.with(holder.itemView.getContext())
                    .load(item.getImagePath())
                    .into(icon);

            img.setVisibility(View.VISIBLE);
        }
        holder.addOnClickListener(R.id.btn_del);
        holder.addOnClickListener(R.id.image_layout);


    }

    private FrameLayout.LayoutParams getLayoutParams() {
        // Fits two cells per row after 46dp of margins; e.g. a 1080px screen at density 3 gives
        // (1080 - 138) / 2 = 471px per side.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(46)) / 2;
        return new FrameLayout.LayoutParams(width, width);
    }
}
