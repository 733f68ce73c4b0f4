/*
 * Shows a list of wish gifts as horizontal pages of 2 rows by 4 columns, with one small tab per
 * page when there is more than one page. newInstance serializes the list into the arguments
 * Bundle, and initVariables reads it back and logs each name. initViews builds the tabs from the
 * gift count, then sets up the paged grid. When the grid reports a new page index, it calls select() on
 * the tab at that index, which keeps the tabs in step with scrolling.
 */
package com.pelbelia.common.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.LiveNewWishGiftAdapter;
import com.pelbelia.common.bean.GiftListModel;
import com.pelbelia.common.utils.DpUtil;

import java.io.Serializable;
import java.util.List;

public class LiveNewWishGiftFragment extends BaseFragment {

    /**
     * Raw list of GiftListModel items; its size sets the tab count and it backs the adapter.
     */
    private List giftList;
    private TabLayout wishTabLayout;
    private RecyclerView giftRecyclerView;
    private LiveNewWishGiftAdapter wishGiftAdapter;

    public LiveNewWishGiftFragment() {
    }

    public static LiveNewWishGiftFragment newInstance(List<GiftListModel> giftList) {
        LiveNewWishGiftFragment fragment = new LiveNewWishGiftFragment();
        Bundle bundle = new Bundle();
        // The cast needs a List that is also Serializable, such as ArrayList; any other List
        // implementation fails here with a ClassCastException.
        bundle.putSerializable("GiftList", (Serializable) giftList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.view_live_new_wish_gitf, container, false);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        // A null Bundle or a missing key throws here, and every element must be a GiftListModel or
        // the cast in the loop fails.
        giftList = (List) savedInstanceState.getSerializable("GiftList");
        for (Object o : giftList) {
            GiftListModel giftListModel = (GiftListModel)o;
            Log.e("LiveNewWishGiftFragment",giftListModel.getName());
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View rootView) {
        wishTabLayout = rootView.findViewById(R.id.wish_tab);
        // A transparent indicator leaves the custom tab views as the only mark of selection.
        wishTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        wishTabLayout.setFocusableInTouchMode(false);

        // One page indicator tab per 8 gifts
        int wishTabCount = (giftList.size()/8);
        // Rounds up: 17 gifts give 2 full pages plus 1, so 3 tabs, while 16 gifts give exactly 2.
        if (giftList.size()%8!=0){
            wishTabCount++;
        }
        // One page or none needs no tabs, so the tab row is hidden instead.
        if (wishTabCount>1) {
            for (int i = 0; i < wishTabCount; i++) {
                TextView tabText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.view_tablaout_wish_item,null,false);
                TabLayout.Tab wishTab = wishTabLayout.newTab().setCustomView(tabText).setId(i);
                // Only the first tab is added with true as the second argument.
                wishTabLayout.addTab(wishTab,i==0);
            }

            // The tab views sit inside the TabLayout's first child, and the loop casts each one's
            // params to LinearLayout.LayoutParams, so that child must lay them out as a
            // LinearLayout.
            ViewGroup tabStrip = (ViewGroup) wishTabLayout.getChildAt(0);

            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                layoutParams.rightMargin = DpUtil.dp2px(5);
                layoutParams.leftMargin = DpUtil.dp2px(5);
                // Each tab becomes a 6 dp square with 5 dp on each side, 16 dp wide in total.
                layoutParams.width = DpUtil.dp2px(6);
                layoutParams.height = DpUtil.dp2px(6);
                tabView.setLayoutParams(layoutParams);
                wishTabLayout.requestLayout();
            }

            wishTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // The selected state on the custom view drives its look; the unselected
                    // callback clears it again.
                    tab.getCustomView().setSelected(true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    tab.getCustomView().setSelected(false);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }else{
            wishTabLayout.setVisibility(View.GONE);
        }

        giftRecyclerView = rootView.findViewById(R.id.gift_list);

        wishGiftAdapter = new LiveNewWishGiftAdapter(giftList);
        // 2 rows by 4 columns gives 8 gifts per page, the same 8 used for the tab count above.
        PagerGridLayoutManager gridLayoutManager = new PagerGridLayoutManager(2, 4, RecyclerView.HORIZONTAL, false);
        gridLayoutManager.setHandlingSlidingConflictsEnabled(true);
        giftRecyclerView.setLayoutManager(gridLayoutManager);
        giftRecyclerView.setAdapter(wishGiftAdapter);

        gridLayoutManager.setPagerChangedListener(new PagerGridLayoutManager.PagerChangedListener() {
            @Override
            public void onPagerCountChanged(int pagerCount) {
                Log.e("LiveNewWishGiftFragment", "onPagerCountChanged-pagerCount:"+pagerCount);

            }

            @Override
            public void onPagerIndexSelected(int prePagerIndex, int currentPagerIndex) {
                Log.e("LiveNewWishGiftFragment", "onPagerIndexSelected-prePagerIndex "+prePagerIndex+",currentPagerIndex:"+currentPagerIndex);
                // Tabs exist only when the row is visible, so this check keeps getTabAt from being
                // used when no tabs were added.
                if (wishTabLayout.getVisibility() == View.VISIBLE){
                    wishTabLayout.getTabAt(currentPagerIndex).select();
                }
            }
        });

    }

    @Override
    protected void loadData() {

    }
}
