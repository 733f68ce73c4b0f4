/*
 * Feeds a ViewPager2 from a fixed list of fragments supplied by the caller, one page per fragment.
 */
package com.pelbelia.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveNewWishListAdapter extends FragmentStateAdapter {

    /**
     * The same list object the constructor received; createFragment returns the stored instance
     * for a page index rather than creating a new one.
     */
    private List fragments = new ArrayList();

    public LiveNewWishListAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
