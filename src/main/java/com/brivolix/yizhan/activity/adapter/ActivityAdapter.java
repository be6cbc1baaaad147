/*
 * Binds each YzActivity to layout_activity_item. Each row shows a screen-wide cover image with
 * rounded corners loaded by Glide, the title, the description, a begin~end date range, an optional
 * sponsor line and a status badge. Rows are recycled by BaseQuickAdapter, so the sponsor line is
 * cleared instead of left untouched when there is no station name, and an old row never keeps a
 * stale sponsor.
 */
package com.brivolix.yizhan.activity.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.activity.bean.YzActivity;
import com.brivolix.yizhan.signin.utils.DateUtils;
import com.brivolix.yizhan.ui.control.CornerTransform;
import com.brivolix.yizhan.utils.StationConstant;

import java.util.List;

public class ActivityAdapter extends BaseQuickAdapter<YzActivity, BaseViewHolder> {

    public ActivityAdapter(List<YzActivity> data) {
        super(R.layout.layout_activity_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YzActivity item) {
        ImageView ivCover = helper.getView(R.id.iv_cover);
        ViewGroup.LayoutParams params = ivCover.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(12);
        // The height keeps a 989:377 ratio to the width. For example, a 1080px screen at 3x
        // density gives 1080-36=1044 wide and 1044/989*377≈397.96, cut to 397 high.
        params.height = (int) (params.width / 989f * 377);
        ivCover.setLayoutParams(params);
        CornerTransform transform = new CornerTransform(helper.itemView.getContext(), SizeUtils.dp2px(12));
        transform.setExceptCorner(false, false, true, true);
        Glide.with(helper.itemView.getContext()).load(item.getActivityImg())
                .apply(RequestOptions.bitmapTransform(transform))
                .into(ivCover);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getActivityDesc());
        // Both times go through DateUtils.getFormatDate with yyyy-MM-dd and are joined by a tilde,
        // giving text shaped like yyyy-MM-dd~yyyy-MM-dd.
        helper.setText(R.id.tv_time, String.format("%s~%s", DateUtils.getFormatDate(item.getBeginTime(), "yyyy-MM-dd")
                , DateUtils.getFormatDate(item.getEndTime(), "yyyy-MM-dd")));
        if (!TextUtils.isEmpty(item.getStationName())) {
            helper.setText(R.id.tv_sponsor, String.format("活动单位：%s", item.getStationName()));
        } else {
            helper.setText(R.id.tv_sponsor, "");
        }
        TextView tvStatus = helper.getView(R.id.tv_status);
        // The status must be non-null because equals is called on it. A value matching none of the
        // three constants leaves tv_status with whatever text and background the recycled view
        // already had.
        if (item.getActivityStatus().equals(StationConstant.ACTIVITY_STATUS.NOT_STARTED)) {
            helper.setText(R.id.tv_status, "准备中");
            // Not-started and started share the orange background and differ only in text, while
            // ended uses gray.
            tvStatus.setBackgroundResource(R.mipmap.yz_activity_orange);
        } else if (item.getActivityStatus().equals(StationConstant.ACTIVITY_STATUS.STARTED)) {
            helper.setText(R.id.tv_status, "进行中");
            tvStatus.setBackgroundResource(R.mipmap.yz_activity_orange);
        } else if (item.getActivityStatus().equals(StationConstant.ACTIVITY_STATUS.END_STARTED)) {
            helper.setText(R.id.tv_status, "已结束");
            tvStatus.setBackgroundResource(R.mipmap.yz_activity_gray);
        }
    }
}
