/*
 * Supplies a fixed list of ready-made views to a ViewPager. Each page is added to the container
 * when instantiated and removed when destroyed, and the view itself serves as the page key.
 */
package com.brivolix.yizhan.expert.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ExpertViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ExpertViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the very view it adds, so an identity comparison is enough to
        // match a page to its view.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

}
