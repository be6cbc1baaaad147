/*
 * Shows a list of image URLs as square thumbnails, each a third of the screen width less a margin,
 * loaded through Glide from the URL that UrlUtil.coverUrl builds.
 */
package com.brivolix.yizhan.post.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.utils.UrlUtil;

import java.util.List;

public class PostImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PostImageAdapter(List<String> data) {
        super(R.layout.item_post_image,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView view =  helper.getView(R.id.icon_iv);
        view.setLayoutParams(getLayoutParams());
        Glide.with(helper.itemView.getContext()).load(UrlUtil.coverUrl(item)).into(view);
    }

    private LinearLayout.LayoutParams getLayoutParams() {
        // With a 1080 px screen where 56 dp is 168 px, each side is (1080 - 168) / 3 = 304 px, and
        // integer division drops any remainder.
        int width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(56))/3;
        return new LinearLayout.LayoutParams(width,width);
    }
}
