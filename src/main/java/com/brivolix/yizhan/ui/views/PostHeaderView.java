/*
 * Builds a header whose content is a separately inflated layout with a vertical list of top
 * messages and a two-tab strip. The constructor binds the views, attaches an empty adapter, and
 * makes a tapped message open its notice screen by id. initView loads the messages and rebuilds
 * the tabs, while setNewData replaces only the messages. Tab selection is passed to the
 * constructor's listener as an index, and selectTab and getSelectPosition drive and read the same
 * tab strip.
 */
package com.brivolix.yizhan.ui.views;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivolix.yizhan.R;
import com.brivolix.yizhan.message.notice.NoticeActivity;
import com.brivolix.yizhan.post.adapter.PostTopItemAdapter;
import com.brivolix.yizhan.post.bean.PostTopMessage;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PostHeaderView extends View {


    private Context context;

    @BindView(R.id.rv_top_list)
    RecyclerView recyclerView;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private View mHeaderView;
    private OnTabSelectedListener selectedListener;
    private PostTopItemAdapter postTopItemAdapter;

    public PostHeaderView(Context context, OnTabSelectedListener selectedListener) {
        super(context);
        this.selectedListener = selectedListener;
        this.context = context;
        mHeaderView = View.inflate(context, R.layout.layout_post_header_view, null);
        ButterKnife.bind(this, mHeaderView);
        // Starts empty so the list has an adapter before any data arrives.
        postTopItemAdapter = new PostTopItemAdapter(new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(postTopItemAdapter);

        postTopItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped message from postTopItemAdapter's current data at the clicked
                // position and opens the notice for its id.
                PostTopMessage postTopMessage = (PostTopMessage) postTopItemAdapter.getData().get(position);
                NoticeActivity.start(getContext(), postTopMessage.getId(),false);
            }
        });
    }

    public void initView(List<PostTopMessage> list) {
        setNewData(list);

        initTabLayout();
    }

    public void setNewData(List<PostTopMessage> list) {
        postTopItemAdapter.setNewData(list);
        postTopItemAdapter.notifyDataSetChanged();

    }

    public View getHeaderView() {
        return mHeaderView;
    }

    private void initTabLayout() {
        // Tabs are removed and rebuilt on each call, so repeated initView calls always leave
        // exactly two tabs.
        tabLayout.removeAllTabs();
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
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();

                // Forwards 0 for the first tab and 1 for the second.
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

    /**
     * Expects an index of an existing tab, which after initView means 0 or 1. Selecting a
     * different tab runs the selection listener, so selectedListener is notified as well.
     */
    public void selectTab(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        tab.select();
    }

    /**
     * TabLayout returns -1 when no tab is selected, for example before initView has added any
     * tabs.
     */
    public int getSelectPosition() {
        return tabLayout.getSelectedTabPosition();
    }
}
