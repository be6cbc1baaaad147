/*
 * Builds a header whose content is a separately inflated layout with a tab strip and a pager,
 * which callers take from getHeaderView. initView splits a list of course categories into pages of
 * up to eight, each page a four-column grid, and tapping a category opens the course list for it.
 * The pager adapter is created in the constructor over the views list, so a page appears only once
 * it is appended to that list and the adapter is notified. Tab selection reaches the listener
 * passed to the constructor as a tab index.
 */
package com.brivolix.yizhan.ui.views;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.ai.adapter.AIHeaderAdapter;
import com.brivolix.yizhan.ai.bean.CourseClassify;
import com.brivolix.yizhan.ai.list.CourseListActivity;
import com.brivolix.yizhan.expert.adapter.ExpertViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AIHeaderView extends View {


    /**
     * Kept for building each page's RecyclerView and grid layout manager.
     */
    private Context context;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    /**
     * Page list shared with the pager adapter; pages already added stay, so each initView call
     * appends its pages after the existing ones.
     */
    private List<View> views = new ArrayList<>();

    private ExpertViewPagerAdapter expertViewPagerAdapter;

    private View mHeaderView;
    private OnTabSelectedListener selectedListener;

    public AIHeaderView(Context context, OnTabSelectedListener selectedListener) {
        super(context);
        this.selectedListener = selectedListener;
        this.context = context;
        // Inflated with no parent, so nothing is attached here; ButterKnife binds tabLayout and
        // viewPager against this tree, and that must happen before the adapter is set on
        // viewPager.
        mHeaderView = View.inflate(context, R.layout.layout_ai_header_view, null);
        ButterKnife.bind(this, mHeaderView);
        expertViewPagerAdapter = new ExpertViewPagerAdapter(views);
        viewPager.setAdapter(expertViewPagerAdapter);


    }

    public void initView(List<CourseClassify> list) {

        int pageSize = 8;
        // Rounds up and clamps the last page: 18 categories give 18 / 8.0 = 2.25, so 3 pages
        // covering items 0–8, 8–16 and 16–18. An empty list gives 0 pages and adds nothing.
        int pageCount = (int) Math.ceil(list.size() / (pageSize * 1.0));
        for (int i = 0; i < pageCount; i++) {
            int end = (i + 1) * pageSize;
            if (end > list.size()) {
                end = list.size();
            }
            // subList is backed by the caller's list, so each page's adapter reads a slice of that
            // same list.
            views.add(getItemView(list.subList(i * pageSize, end)));
        }
        expertViewPagerAdapter.notifyDataSetChanged();
        // Tabs are built only on the first call, so later initView calls neither duplicate them
        // nor add a second selection listener.
        if (tabLayout.getTabCount() == 0) {
            initTabLayout();
        }
    }

    private View getItemView(List<CourseClassify> list) {
        AIHeaderAdapter adapter = new AIHeaderAdapter(list);
        RecyclerView recyclerView = new RecyclerView(context);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback receives the tapped page's own adapter, so position counts from the
                // start of that page, not of the whole list.
                CourseClassify courseClassify = (CourseClassify) adapter.getData().get(position);
                CourseListActivity.start(getContext(), courseClassify.getClassifyId(), courseClassify.getName(), true);
            }
        });
        return recyclerView;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Changes only what getHeaderView returns; tabLayout and viewPager stay bound to the
     * originally inflated views.
     */
    public void setHeaderView(View view) {
        mHeaderView = view;
    }

    private void initTabLayout() {
        // 创建Tab 设置其文字
        TabLayout.Tab tab_1 = tabLayout.newTab();
        tab_1.setText(R.string.course_tab_hot);

        // 加入Tab到TabLayout中
        tabLayout.addTab(tab_1);

        // 创建Tab 设置其文字
        TabLayout.Tab tab_2 = tabLayout.newTab();
        tab_2.setText(R.string.course_tab_newest);

        // 加入Tab到TabLayout中
        tabLayout.addTab(tab_2);

        // 添加Tab的选择监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Forwards 0 for the first tab and 1 for the second; selectedListener is the one
                // given to the constructor.
                int position = tab.getPosition();

                selectedListener.onTabSelected(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Log.i("TAG", "======我未被选中====" + tab.getTag());

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Log.i("TAG", "======我再次被选中====" + tab.getTag());
            }
        });

    }

    public interface OnTabSelectedListener {
        public void onTabSelected(int position);
    }
}
