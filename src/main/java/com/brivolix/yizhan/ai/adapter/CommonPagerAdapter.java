package com.brivolix.yizhan.ai.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pager over prebuilt views with optional page titles. setViews replaces the pages; after
 * notifyDataSetChanged, views no longer in the list are removed and the new ones added.
 */
public class CommonPagerAdapter extends PagerAdapter {
    private List<View> views;
    private List<String> titles;

    public CommonPagerAdapter(List<View> views) {
        this.views = views;
    }

    public List<View> getViews() {
        return views;
    }

    public void setViews(List<View> views) {
        this.views = views;
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = views == null ? -1 : views.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // No title for a page beyond the titles given.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
