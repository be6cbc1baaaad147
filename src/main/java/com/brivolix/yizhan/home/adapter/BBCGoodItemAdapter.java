/*
 * Binds each BBCGoodsItem to a row of layout_bbc_mall_item. The row shows a cover with rounded
 * corners, a title, a description box sized from the screen width, an optional star rating, and
 * one line that joins author and publisher. All of the work happens in convert, which the base
 * adapter calls for each visible row.
 */
package com.brivolix.yizhan.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.home.data.bean.BBCGoodsItem;
import com.brivolix.yizhan.ui.control.CornerTransform;

import java.util.List;

public class BBCGoodItemAdapter extends BaseQuickAdapter<BBCGoodsItem, BaseViewHolder> {
    public BBCGoodItemAdapter(List<BBCGoodsItem> data) {
        super(R.layout.layout_bbc_mall_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BBCGoodsItem item) {
        // The corner radius is 4dp, converted to pixels for the current screen density, so the
        // rounding looks the same on every device.
        CornerTransform transformation = new CornerTransform(helper.itemView.getContext(), SizeUtils.dp2px(4));
        Glide.with(helper.itemView.getContext())
                .load(item.getGoods_image_url())
                .apply(RequestOptions.bitmapTransform(transformation))
                .into((ImageView) helper.itemView.findViewById(R.id.iv_cover));
        helper.setText(R.id.tv_title, item.getGoods_name());
        TextView contentTv = helper.getView(R.id.tv_desc);
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) contentTv.getLayoutParams());
        // description height follows a fixed ratio of the usable screen width
        int width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32);
        // The 32dp is taken off the full screen width before the ratio is applied. For example, a
        // 1080px screen at density 3 gives 1080 - 96 = 984, and 984 * 0.35296097 = 347.31, which
        // truncates to 347px.
        layoutParams.height = (int) (width * 0.35296097f);
        contentTv.setLayoutParams(layoutParams);
        contentTv.setText(item.getGoods_jingle());
        RatingBar ratingBar = helper.getView(R.id.ratingBar);
        String evaluation_good_star = null;
        // The rating bar is shown or hidden on every bind, so a recycled row never keeps the
        // visibility or stars of its previous item.
        if (item.getEvaluation_good_star() != null) {
            evaluation_good_star = item.getEvaluation_good_star();
            ratingBar.setRating(Float.parseFloat(evaluation_good_star));
            ratingBar.setVisibility(View.VISIBLE);
        } else {
            ratingBar.setVisibility(View.GONE);
        }
        String author = item.getAuthor();
        String desc = item.getPublishing_company();
        // The separator is added only when both parts are non-empty. "A" and "B" give "A | B",
        // while a null author with "B" gives just "B". The null checks on the next line turn a
        // missing part into an empty string instead of the text "null".
        if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(author)) {
            desc = " | " + desc;
        }
        helper.setText(R.id.tv_author, (author == null ? "" : author) + (desc == null ? "" : desc));

    }
}
