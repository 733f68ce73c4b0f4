/*
 * Serves fragments to a pager-style parent by position from a list fixed at construction. The
 * count is the list size, and getItem returns the entry at that index.
 */
package com.pelbelia.live.adapter;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * The list passed in is stored as given and is never copied or changed here.
     */
    private List fragments;


    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
