/*
 * Pages a fixed list of prebuilt views in a ViewPager, and each view doubles as its own page key.
 * instantiateItem adds the view at that position to the container and returns it, isViewFromObject
 * matches by identity, and destroyItem removes that same view. A null list counts as zero pages.
 */
package com.brivolix.yizhan.ai.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class AIViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public AIViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }
}
