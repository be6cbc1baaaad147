/*
 * Shows a course response as two grouped sections: group 0 comes from the hot list and group 1
 * from the new list. Each group has its own header layout, course cards as children, and a blank
 * footer. setData only stores the two lists and does not refresh the view, so the caller has to
 * notify the adapter afterwards. Before setData, or whenever the hot list is null, there are no
 * groups at all. The header view type equals the group position, which is how getHeaderLayout
 * picks the hot or the new header.
 */
package com.brivolix.yizhan.ai.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.bean.Course;
import com.brivolix.yizhan.ai.bean.CourseResponse;
import com.brivolix.yizhan.ui.control.CornerTransform;
import com.brivolix.yizhan.utils.StationConstant;
import com.brivolix.yizhan.utils.UrlUtil;

import java.math.BigDecimal;
import java.util.List;

public class CourseHomeAdapter extends GroupedRecyclerViewAdapter {
    List<Course> mHotList;

    public CourseHomeAdapter(Context context) {
        super(context);
    }

    public CourseHomeAdapter(Context context, boolean isStage) {
        super(context, isStage);
    }

    List<Course> mNewList;
    /**
     * The group count depends only on whether the hot list is set: a non-null hot list yields two
     * groups even when either list is empty.
     */
    @Override
    public int getGroupCount() {
        if (mHotList == null ) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (mHotList == null) {
            return 0;
        }
        // Any group other than 0 reads from the new list.
        if (groupPosition == 0) {
            return mHotList.size();
        } else {
            return mNewList.size();
        }
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return mHotList != null ;
    }

    /**
     * Every group has a footer, drawn with the blank layout.
     */
    @Override
    public boolean hasFooter(int groupPosition) {
        return true;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        if (viewType == 0) {
            return R.layout.layout_hot_course_header;
        } else {
            return R.layout.layout_new_course_header;
        }
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.layout_blank;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.layout_course_item;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        Log.i("tag",String.valueOf(groupPosition));
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
        Log.i("tag",String.valueOf(groupPosition));
    }

    /**
     * Every child has the same view type, so all course cards share one layout and one recycling
     * pool.
     */
    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        return 3;
    }

    @Override
    public int getHeaderViewType(int groupPosition) {
        return groupPosition;
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        Course course ;
        if (groupPosition == 0) {
            course = mHotList.get(childPosition);
        } else {
            course = mNewList.get(childPosition);
        }

        ImageView imageView = holder.get(R.id.iv_cover);
        // The cover is sized from the screen width. At density 3 the 2.5dp margin is 8px and 5dp
        // is 15px, so a 1080px screen gives a width of (1080 − 16 − 30) / 2 = 517px and a height
        // of 517 × 105 / 175 = 310px after integer division.
        int margin = SizeUtils.dp2px(2.5f);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = (ScreenUtils.getScreenWidth() - margin * 2 - SizeUtils.dp2px(5) * 2) / 2;
        layoutParams.height = layoutParams.width * 105 / 175;
        imageView.setLayoutParams(layoutParams);

        CornerTransform cornerTransform = new CornerTransform(holder.itemView.getContext(), SizeUtils.dp2px(9));
        cornerTransform.setExceptCorner(false,false,true,true);
        Glide.with(holder.itemView.getContext()).load(UrlUtil.coverUrl(course.getCoverUrl()))
                .apply(RequestOptions.bitmapTransform(cornerTransform))
                .into(imageView);

        holder.setText(R.id.tv_look_count, String.valueOf(course.getLookCount()));
        holder.setText(R.id.tv_course_name,course.getTitle());
        holder.setText(R.id.tv_author,course.getAuthor());
        holder.setText(R.id.tv_study_count,course.getLookCount() + "人学习");


        // Only a charged course with a price above zero shows "¥ " followed by the price. A null
        // charge flag, any other flag value, or a missing or zero price all show the free label.
        if (course.getIsCharge() == null ) {
            holder.setText(R.id.tv_price,"免费");
        } else if (course.getIsCharge().equals(StationConstant.IS_CHARGE.YES)){
            if (course.getPrice() != null && course.getPrice().compareTo(BigDecimal.valueOf(0)) > 0) {
                holder.setText(R.id.tv_price,"¥ " + course.getPrice());
            } else {
                holder.setText(R.id.tv_price,"免费");
            }
        } else {
            holder.setText(R.id.tv_price,"免费");
        }

    }

    /**
     * Replaces both lists with the ones in the response; a response whose hot list is null makes
     * the adapter empty again.
     */
    public void setData(CourseResponse courseResponse) {
        mHotList = courseResponse.getHotList();
        mNewList = courseResponse.getNewList();
    }

    /**
     * True only when the hot list holds at least one item; the new list is not checked.
     */
    public boolean hasData() {
        return mHotList != null && mHotList.size()>0;
    }

    public List<Course> getHotList() {
        return mHotList;
    }

    public List<Course> getNewList() {
        return mNewList;
    }

    /**
     * Uses the same mapping as binding: group 0 is the hot list and any other group is the new
     * list.
     */
    public List<Course> getGroupData(int groupPosition) {
        if (groupPosition == 0) {
            return mHotList;
        } else {
            return mNewList;
        }
    }


}
