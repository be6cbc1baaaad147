/*
 * Binds YzSubject rows in layout_subject_item. The cover is drawn with 12dp rounded corners
 * through a CornerTransform and sized to nearly full screen width at a fixed 550:290 ratio, with
 * the title and description beneath it.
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
import com.brivolix.yizhan.home.data.bean.YzSubject;
import com.brivolix.yizhan.ui.control.CornerTransform;

import java.util.List;

public class SubjectItemAdapter extends BaseQuickAdapter<YzSubject, BaseViewHolder> {

    public SubjectItemAdapter(List<YzSubject> data) {
        super(R.layout.layout_subject_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YzSubject item) {

        ImageView iv_cover = helper.getView(R.id.iv_cover);
        CornerTransform transformation = new CornerTransform(helper.itemView.getContext(), SizeUtils.dp2px(12));
        //只是绘制左上角和右上角圆角
        transformation.setExceptCorner(false, false, true, true);

        Glide.with(helper.itemView.getContext()).load(item.getSubjectImg()).apply(RequestOptions.bitmapTransform(transformation)).into(iv_cover);

        // The size is set after the load call. Width is the screen width minus 12dp and height
        // keeps the 550:290 ratio; for example, 1080px at density 3 gives 1080 - 36 = 1044 wide
        // and (int)(1044 / 550f * 290) = 550 high.
        ViewGroup.LayoutParams params = iv_cover.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(12);
        params.height = (int) (params.width / 550f * 290);
        iv_cover.setLayoutParams(params);

        helper.setText(R.id.tv_title, item.getSubjectName());
        helper.setText(R.id.tv_content, item.getSubjectDesc());
    }
}
