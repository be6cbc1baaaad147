/*
 * Feeds the full tag list to a grouped RecyclerView as a single group with no header or footer,
 * one child cell per TagBean showing its name. The fragment sets the list, then calls
 * notifyDataChanged, and reads clicked tags back through getTag.
 */
package com.brivolix.yizhan.my.tag;

import android.content.Context;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.register.bean.TagBean;

import java.util.List;

public class PersonalTagAdapter extends GroupedRecyclerViewAdapter {
    private List<TagBean> data;

    public PersonalTagAdapter(Context context) {
        super(context);
    }

    public PersonalTagAdapter(Context context, boolean showFooter) {
        super(context, showFooter);
    }

    @Override
    public int getGroupCount() {
        // With no list set there are zero groups, so nothing is drawn before data arrives; any
        // non-null list, even an empty one, forms exactly one group.
        if (data == null) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        // Never inflated while hasHeader returns false.
        return R.layout.item_tag_section_head;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_tag_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Only childPosition indexes the list, since everything sits in one group; a null entry
        // leaves the cell's name unset.
        TagBean bean = data.get(childPosition);
        if (bean != null) {
            holder.setText(R.id.tv_name, bean.getTagName());
        }
    }

    @Override
    public int getChildViewType(int groupPosition, int childPosition) {
        // Always 0 here, as only group 0 exists.
        return groupPosition;
    }

    public List<TagBean> getData() {
        return data;
    }

    public void setData(List<TagBean> data) {
        // Does not refresh the view; callers must notify afterwards, as onTagSuccess does.
        this.data = data;
    }

    public TagBean getTag(int groupPosition, int childPosition) {
        // groupPosition is ignored; data must be set and childPosition in range, or the list
        // access throws.
        if (data.get(childPosition) != null) {
           return data.get(childPosition);
        } else {
            return null;
        }
    }
}
