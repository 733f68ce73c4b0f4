/*
 * Builds a two-tab room management screen, with LiveMyLiveRoomViewHolder on tab 0 and
 * LiveMyRoomViewHolder on tab 1. main creates two empty full-size FrameLayouts as pages and binds
 * a MagicIndicator title strip to the ViewPager. loadTab creates each tab's view holder inside its
 * page the first time that tab is shown. Selecting a page, whether by swiping or by tapping a
 * title, calls loadTab again, which reloads the tab's data every time.
 */
package com.pelbelia.live.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.ViewPagerAdapter;
import com.pelbelia.common.utils.DpUtil;
import com.pelbelia.live.R;
import com.pelbelia.live.views.AbsCommonViewHolder;
import com.pelbelia.live.views.LiveMyLiveRoomViewHolder;
import com.pelbelia.live.views.LiveMyRoomViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 房间管理
 */

public class RoomManageActivity extends AbsActivity {

    private ViewPager viewPager;
    /**
     * Raw list of the page FrameLayouts in tab order; loadTab casts its entries back to
     * FrameLayout.
     */
    private List pageViews;
    private MagicIndicator magicIndicator;
    /**
     * Indexed like pageViews; a null slot means that tab's holder has not been created yet.
     */
    private AbsCommonViewHolder[] holders;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_manage;
    }

    @Override
    protected void main() {
        pageViews = new ArrayList();
        for (int i = 0; i < 2; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(params);
            pageViews.add(frameLayout);
        }
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // With 2 pages the limit is 1, so both pages stay attached while swiping.
        viewPager.setOffscreenPageLimit(pageViews.size() - 1);
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                loadTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Assigned after the page listener is added; loadTab returns early while holders is still
        // null.
        holders = new AbsCommonViewHolder[2];
        magicIndicator = (MagicIndicator) findViewById(R.id.indicator);
        // The title order must match the holder order chosen in loadTab: index 0 for the live
        // room, index 1 for my room.
        final String[] titles = new String[]{mContext.getString(R.string.live_my_live_room), mContext.getString(R.string.live_my_room)};

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {

                // titles is a local final array and is never null here, so the count is always 2.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(18));
                indicator.setRoundRadius(DpUtil.dp2px(2));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.global));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.gray1));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.textColor));
                titleView.setText(titles[index]);
                titleView.setTextSize(17);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set, so the 30dp intrinsic width shows as blank spacing
        // between the two titles.
        ColorDrawable colorDrawable = new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DpUtil.dp2px(30);
            }
        };
        titleContainer.setDividerDrawable(colorDrawable);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // onPageSelected does not fire for the initial page, so tab 0 is loaded explicitly.
        loadTab(0);
    }

    /**
     * Creates a holder at most once per position, attaches it to its frame and ties it to the
     * activity lifecycle, then calls loadData on every call, whether the holder is new or cached.
     * Positions other than 0 and 1 produce no holder and return. For example, the first swipe to
     * page 1 creates LiveMyRoomViewHolder and loads it, and a swipe back to 0 only reloads the
     * existing holder.
     */
    private void loadTab(int position) {
        if (holders == null) {
            return;
        }
        AbsCommonViewHolder vh = holders[position];
        if (vh == null && pageViews != null && position < pageViews.size()) {
            FrameLayout parent = (FrameLayout) pageViews.get(position);
            if (parent == null) {
                return;
            }
            if (position == 0) {
                vh = new LiveMyLiveRoomViewHolder(mContext, parent);
            } else if (position == 1) {
                vh = new LiveMyRoomViewHolder(mContext, parent);
            }
            if (vh == null) {
                return;
            }
            holders[position] = vh;
            vh.addToParent();
            vh.subscribeActivityLifeCycle();
        }
        if (vh != null) {
            vh.loadData();
        }
    }
}
