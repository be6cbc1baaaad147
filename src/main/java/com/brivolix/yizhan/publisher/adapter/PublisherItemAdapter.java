/*
 * Binds each Publisher into the publisher item layout by loading only its logo into the cover
 * image. No text fields are set here.
 */
package com.brivolix.yizhan.publisher.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.publisher.bean.Publisher;

import java.util.List;

public class PublisherItemAdapter extends BaseQuickAdapter<Publisher, BaseViewHolder> {

    public PublisherItemAdapter(List<Publisher> data) {
        super(R.layout.item_publisher, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Publisher item) {
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        // The transforms run in order: FitCenter scales the logo to fit the view, then
        // RoundedCorners rounds the scaled bitmap by 10 dp in pixels, e.g. 30 px at a density of
        // 3.
        Glide.with(helper.itemView.getContext())
                .load(item.getLogo())
                .apply(new RequestOptions().transforms(new FitCenter(), new RoundedCorners(SizeUtils.dp2px(10))))
                .into(iv_cover);


    }
}
