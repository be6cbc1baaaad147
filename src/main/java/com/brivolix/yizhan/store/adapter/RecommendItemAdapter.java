/*
 * Binds Good items in layout_recommend_good_item for the horizontal recommend strip. Each row
 * resizes its cover to a fixed share of the screen width, loads the cover with a blank
 * placeholder, and shows the price with a yuan sign.
 */
package com.brivolix.yizhan.store.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.store.bean.Good;

import java.util.List;

public class RecommendItemAdapter extends BaseQuickAdapter<Good, BaseViewHolder> {

    public RecommendItemAdapter(List<Good> data) {
        super(R.layout.layout_recommend_good_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Good item) {

        ImageView iv_cover = helper.getView(R.id.iv_cover);

        ViewGroup.LayoutParams params = iv_cover.getLayoutParams();
        // The width is a quarter of the screen width minus 62dp. For example, on a 1080px screen
        // at density 3, 62dp is 186px, so (1080 - 186) / 4 = 223px after integer division.
        params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(8 * 5 + 22)) / 4;
        iv_cover.setLayoutParams(params);

        Glide.with(helper.itemView.getContext()).setDefaultRequestOptions(new RequestOptions()
                .error(R.mipmap.blank_good)
                .placeholder(R.mipmap.blank_good))
                .load(item.getCover()).into(iv_cover);

        // stripTrailingZeros followed by toPlainString turns 12.50 into "12.5" and 100.00 into
        // "100" rather than "1E+2".
        helper.setText(R.id.tv_price,"¥"+item.getPrice().stripTrailingZeros().toPlainString());


    }
}
