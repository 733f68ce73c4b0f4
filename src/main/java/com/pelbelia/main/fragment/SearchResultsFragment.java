/*
 * Shows search results as three tabbed pages (all, anchor and user) that share one search key.
 * initVariables builds the three child pages in that order, initViews hands them to a pager that
 * the tab bar follows, and an AnchorSearchEvent switches the visible page by index.
 */
package com.pelbelia.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelbelia.common.fragment.BaseFragment;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.SearchFragmentPagerAdapter;
import com.pelbelia.main.event.AnchorSearchEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultsFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SearchFragmentPagerAdapter pagerAdapter;
    /**
     * Replaced in initVariables by the "searchKey" value from the bundle passed in.
     */
    private String searchKey = "1";
    private ArrayList fragments = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.view_search_results, container, false);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        searchKey = savedInstanceState.getString("searchKey");
        // The order here fixes the tab positions: 0 is all, 1 is anchor, 2 is user.
        fragments.add(SearchResultsItemFragment.newInstance(searchKey, SearchResultsItemFragment.SearchResultsType.ALL.getType()));
        fragments.add(SearchResultsItemFragment.newInstance(searchKey, SearchResultsItemFragment.SearchResultsType.ANCHOR.getType()));
        fragments.add(SearchResultsItemFragment.newInstance(searchKey, SearchResultsItemFragment.SearchResultsType.USER.getType()));
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View contentView) {
        tabLayout = (TabLayout) contentView.findViewById(R.id.search_type);
        viewPager = (ViewPager) contentView.findViewById(R.id.context_layout);
        // The adapter takes the list filled in initVariables, so the pages must already exist when
        // this runs.
        pagerAdapter = new SearchFragmentPagerAdapter(getChildFragmentManager(), getActivity(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The tab bar takes its tabs and titles from the pager adapter and stays in sync with
        // swipes.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorSearchEvent(AnchorSearchEvent event) {
        // The jump type is used directly as a page index, so 1 opens the anchor results.
        viewPager.setCurrentItem(event.getJumpType());
    }

}
