/*
 * Builds a pager of child pages for a main-screen tab, with a title strip bound to it, leaving
 * subclasses to supply the page count, titles and child holders. init gives the pager one blank
 * FrameLayout per page, and each page selection then calls loadPageData, where a subclass can
 * build that page's holder into mViewHolders and load it. mViewList, mViewHolders and the titles
 * share one index, so getPageCount and getTitles must agree in length. init must run before any
 * loadPageData, since both collections are created there.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelbelia.common.adapter.ViewPagerAdapter;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.common.views.AbsMainViewHolder;
import com.pelbelia.main.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A page made of titled child pages in a pager (layout: viewPager and indicator). Each child
 * page is an empty frame in mViewList until loadPageData builds its holder into mViewHolders.
 */
public abstract class AbsMainHomeParentViewHolder extends AbsMainViewHolder {

    /**
     * Created in init; subclasses read it to find the current page.
     */
    protected ViewPager mViewPager;
    /**
     * One blank frame per page, the parent each child holder adds its view into.
     */
    protected List<View> mViewList;
    /**
     * Null at a position until a holder for that page is built.
     */
    protected AbsMainHomeChildViewHolder[] mViewHolders;

    public AbsMainHomeParentViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    protected abstract int getPageCount();

    protected abstract String[] getTitles();

    protected abstract void loadPageData(int position);

    @Override
    public void init() {
        // count is read once; the frames, the holder array and the offscreen limit are all sized
        // from it.
        int count = getPageCount();
        mViewList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
        }
        mViewHolders = new AbsMainHomeChildViewHolder[count];
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        // An offscreen limit equal to the page count keeps every page attached once created, so
        // moving between tabs does not destroy a child holder's view.
        mViewPager.setOffscreenPageLimit(count);
        mViewPager.setAdapter(new ViewPagerAdapter(mViewList));
        // Only a change of selection triggers loading; the page shown first is not reported here,
        // so subclasses load it themselves.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                loadPageData(position);
            }
        });
        // The title strip's tab count comes from this array's length, not from getPageCount.
        final String[] titles = getTitles();
        MagicIndicator indicator = (MagicIndicator) findViewById(R.id.indicator);
        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(Color.parseColor("#B1B1B1"));
                titleView.setSelectedColor(Color.parseColor("#FFC621"));
                titleView.setText(titles[index]);
                titleView.setTextSize(16);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap only moves the pager; loading then follows through
                        // onPageSelected.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lineIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY with a 14dp line width draws a short fixed bar centred under the
                // title instead of one spanning the title's width.
                lineIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                lineIndicator.setLineWidth(DpUtil.dp2px(14));
                lineIndicator.setRoundRadius(DpUtil.dp2px(2));
                lineIndicator.setColors(Color.parseColor("#FFC621"));
                return lineIndicator;
            }
        });
        indicator.setNavigator(navigator);
        // Binding feeds the pager's scrolling and selection to the indicator, so the bar and the
        // title colours follow swipes.
        ViewPagerHelper.bind(indicator, mViewPager);
    }
}
