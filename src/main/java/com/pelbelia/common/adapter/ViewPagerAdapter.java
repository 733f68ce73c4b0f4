/*
 * Shows a fixed list of prebuilt views as ViewPager pages; each page's key object is the view
 * itself, added to the container when instantiated and removed when destroyed.
 */
package com.pelbelia.common.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages that are plain views.
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * Kept by reference; after changing it call notifyDataSetChanged, and remember a view can sit
     * in only one parent at a time.
     */
    private final List<? extends View> mViews;

    public ViewPagerAdapter(List<? extends View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Holds because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes by position, so the list must not be reordered while pages are showing.
        container.removeView(mViews.get(position));
    }
}
