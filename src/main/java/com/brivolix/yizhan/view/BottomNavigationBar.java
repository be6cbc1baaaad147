/*
 * A horizontal bar that inflates its tab views from a layout and wires a click handler to each
 * one. A click first updates the selected state of every tab and then reports the tab to the
 * listener, so a listener reading the bar already sees the new tab. The constructor selects the
 * home tab without notifying anyone, while goHome goes through the same path as a click.
 */
package com.brivolix.yizhan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brivolix.yizhan.R;
import com.brivolix.yizhan.home.MainTabEnum;

/**
 * 首页底部导航栏：首页、商城、社区、购物车、我的。点击一个 tab 时把它显示为选中，
 * 并把对应的 MainTabEnum 交给监听者，重复点击当前 tab 也会回调。
 */
public class BottomNavigationBar extends LinearLayout {

    // tab 的 id 与 MainTabEnum 按下标一一对应，顺序即显示顺序
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_store, R.id.tab_community,
            R.id.tab_cart, R.id.tab_my};
    private static final MainTabEnum[] TABS = {MainTabEnum.HOME_FRAGMENT_TAG, MainTabEnum.STORE_FRAGMENT_TAG,
            MainTabEnum.COMMUNITY_FRAGMENT_TAG, MainTabEnum.CART_FRAGMENT_TAG, MainTabEnum.MY_FRAGMENT_TAG};

    /**
     * Stays null until setOnListener is called; clicks before then still change the selection but
     * notify no one.
     */
    private onBottomNavClickListener mListener;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_bottom_navigation_bar, this, true);
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Captured on each pass of the loop, so each click listener keeps its own tab.
            final MainTabEnum tab = TABS[i];
            findViewById(TAB_IDS[i]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
        }
        // 启动时显示首页
        setTabSelected(MainTabEnum.HOME_FRAGMENT_TAG);
    }

    public void setOnListener(onBottomNavClickListener listener) {
        mListener = listener;
    }

    /**
     * 回到首页 tab，和点击首页一样通知监听者。
     */
    public void goHome() {
        selectTab(MainTabEnum.HOME_FRAGMENT_TAG);
    }

    private void selectTab(MainTabEnum tab) {
        setTabSelected(tab);
        if (mListener != null) {
            mListener.onNavClick(tab);
        }
    }

    private void setTabSelected(MainTabEnum tab) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Exactly one view ends up selected for any tab in TABS; a tab not in the array would
            // leave every view unselected.
            findViewById(TAB_IDS[i]).setSelected(TABS[i] == tab);
        }
    }

    public interface onBottomNavClickListener {
        void onNavClick(MainTabEnum checkedId);
    }
}
