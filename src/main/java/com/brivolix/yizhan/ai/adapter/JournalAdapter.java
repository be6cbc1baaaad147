/*
 * Binds courses as journal tiles with a title and a cover sized so that three tiles fit across the
 * screen.
 */
package com.brivolix.yizhan.ai.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.bean.Course;

import java.util.List;

public class JournalAdapter extends BaseQuickAdapter<Course,BaseViewHolder> {

    public JournalAdapter(List<Course> data) {
        super(R.layout.layout_journal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Course item) {
        helper.setText(R.id.tv_name,item.getTitle());
        ImageView imageView = helper.getView(R.id.iv_cover);
        // Unlike the other course adapters, this one loads the raw cover URL without
        // UrlUtil.coverUrl and shows an error placeholder if the load fails.
        Glide.with(mContext).setDefaultRequestOptions(new RequestOptions().error(R.mipmap.blank_good)).load(item.getCoverUrl()).into(imageView);

        // The tile width is a third of the screen minus 10dp. For a 1080px screen at density 3
        // that is (1080 − 30) / 3 = 350px, and the height is 350 × 1500 / 1105 = 475px after
        // integer division.
        int w = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10)) / 3;
        int h = w * 1500 / 1105;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        imageView.setLayoutParams(layoutParams);
    }
}
