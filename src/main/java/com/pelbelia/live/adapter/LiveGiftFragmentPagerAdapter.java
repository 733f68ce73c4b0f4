/*
 * Serves a caller-supplied list of fragments as the pages of the gift panel, one page per
 * fragment, in list order.
 */
package com.pelbelia.live.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the gift panel, one fragment each.
 */
public class LiveGiftFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list is held by reference, not copied, so getCount follows its current size.
     */
    private final List<? extends Fragment> fragments;

    public LiveGiftFragmentPagerAdapter(FragmentManager fm, Context context, List<? extends Fragment> fragments) {
        // With this behaviour only the visible page's fragment is resumed; the other pages go no
        // further than started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
