/*
 * Builds a header whose content is a separately inflated layout holding a pager of expert
 * categories, eight per page in a four-column grid; tapping a category opens the expert list for
 * it. The constructor creates the pager adapter over the views list. initView appends pages to
 * that list and then notifies the adapter. Callers take the inflated layout from getHeaderView.
 */
package com.brivolix.yizhan.ui.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.expert.adapter.ExpertHeaderAdapter;
import com.brivolix.yizhan.expert.adapter.ExpertViewPagerAdapter;
import com.brivolix.yizhan.expert.bean.ExpertClassify;
import com.brivolix.yizhan.expert.list.ExpertListActivity;

import java.util.ArrayList;
import java.util.List;

public class ExpertHeaderView extends View {


    private Context context;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Pages already added stay; each initView call appends after them.
     */
    private List<View> views = new ArrayList<>();

    private ExpertViewPagerAdapter expertViewPagerAdapter;

    private View mHeaderView;

    public ExpertHeaderView(Context context) {
        super(context);
        this.context = context;
        mHeaderView = View.inflate(context, R.layout.layout_expert_header_view, null);
        ButterKnife.bind(this, mHeaderView);
        expertViewPagerAdapter = new ExpertViewPagerAdapter(views);
        viewPager.setAdapter(expertViewPagerAdapter);

    }

    public void initView(List<ExpertClassify> list) {

        int pageSize = 8;
        // Page count rounds up and the last page is clamped: 10 categories give ceil(1.25) = 2
        // pages, items 0–8 and 8–10. An empty list adds no page.
        int pageCount = (int) Math.ceil(list.size() / (pageSize * 1.0));
        for (int i = 0; i < pageCount; i++) {
            int end = (i + 1) * pageSize;
            if (end > list.size()) {
                end = list.size();
            }
            views.add(getItemView(list.subList(i * pageSize, end)));
        }
        expertViewPagerAdapter.notifyDataSetChanged();
    }

    private View getItemView(List<ExpertClassify> list) {
        ExpertHeaderAdapter adapter = new ExpertHeaderAdapter(list);
        // Each page gets its own RecyclerView and adapter over its slice of the list.
        RecyclerView recyclerView = new RecyclerView(context);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the tapped page's own adapter data, so it counts from that
                // page's first category.
                ExpertClassify expertClassify = (ExpertClassify) adapter.getData().get(position);
                ExpertListActivity.start(getContext(), expertClassify.getClassifyId(), expertClassify.getName());
            }
        });
        return recyclerView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Changes only what getHeaderView returns; viewPager stays bound to the originally inflated
     * layout.
     */
    public void setmHeaderView(View view) {
        mHeaderView = view;
    }
}
