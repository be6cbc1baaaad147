/*
 * Binds each recommended stories account into a cell of item_recommend_store, showing its avatar
 * as a circle and its name. Every cell is sized to a fixed share of the screen width.
 */
package com.brivolix.yizhan.story.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.story.bean.StoriesAccountVo;

import java.util.List;

public class RecommendStoreItemAdapter extends BaseQuickAdapter<StoriesAccountVo, BaseViewHolder> {

    public RecommendStoreItemAdapter(List<StoriesAccountVo> data) {
        super(R.layout.item_recommend_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoriesAccountVo item) {

        LinearLayout layout=helper.getView(R.id.layout_main);
        ViewGroup.LayoutParams param= layout.getLayoutParams();
        // Fixes the cell at one fifth of the screen width so five cells span the screen. On a
        // 1080-pixel-wide screen each cell is 216 pixels wide.
        param.width= ScreenUtils.getScreenWidth()/5;
        param.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        layout.setLayoutParams(param);
        ImageView imageView=helper.getView(R.id.iv_icon);
        Glide.with(helper.itemView.getContext()).load(item.getAvatar()).apply(new RequestOptions().circleCrop()).into(imageView);
        TextView textView=helper.getView(R.id.tv_name);
        textView.setText(item.getName());
    }
}
