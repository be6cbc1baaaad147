/*
 * Stand-in for DslTabLayout (com.angcyo.tablayout): a small working replacement written from
 * this app's calls; not the library's code.
 */
package com.angcyo.tablayout.delegate;

import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;

/**
 * Keeps a DslTabLayout and a ViewPager in step: a swipe selects the tab, a tab selection
 * turns the page.
 */
public class ViewPager1Delegate implements ViewPager.OnPageChangeListener {

    public static final Companion Companion = new Companion();

    private final ViewPager viewPager;
    private final DslTabLayout dslTabLayout;

    public ViewPager1Delegate(ViewPager viewPager, DslTabLayout dslTabLayout) {
        this.viewPager = viewPager;
        this.dslTabLayout = dslTabLayout;
        viewPager.addOnPageChangeListener(this);
        dslTabLayout.setupViewPager(this);
    }

    /** Called by the tab layout when a tab has been selected. */
    public void onSetCurrentItem(int toIndex) {
        if (viewPager.getCurrentItem() != toIndex) {
            viewPager.setCurrentItem(toIndex);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (dslTabLayout.getCurrentItemIndex() != position) {
            dslTabLayout.setCurrentItem(position, true, true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public static final class Companion {
        private Companion() {
        }

        public ViewPager1Delegate install(ViewPager viewPager, DslTabLayout dslTabLayout) {
            return new ViewPager1Delegate(viewPager, dslTabLayout);
        }
    }
}
