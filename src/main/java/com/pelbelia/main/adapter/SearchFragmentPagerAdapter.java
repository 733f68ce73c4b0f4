/*
 * Feeds a fixed set of search fragments to a pager and passes the FragmentManager to FragmentPagerAdapter. Count
 * and pages come straight from the given list. Titles are three fixed strings built once in the
 * constructor, so titles exist only for positions 0 to 2.
 */
package com.pelbelia.main.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelbelia.main.R;

import java.util.ArrayList;
import java.util.List;

public class SearchFragmentPagerAdapter extends FragmentPagerAdapter {
  private List<Fragment> fragments;
  private List titles = new ArrayList();
  private Context context;

  public SearchFragmentPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
    super(fm);
    this.context = context;
    this.fragments = fragments;
    titles.add(context.getResources().getString(R.string.all));
    titles.add(context.getResources().getString(R.string.anchor));
    titles.add(context.getResources().getString(R.string.user));
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return (CharSequence) titles.get(position);
  }
}
