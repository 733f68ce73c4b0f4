/*
 * Home tab of the main screen: eight titled pages whose holders are built only when a page is
 * first shown and reloaded on each later selection. The search and list buttons open their own
 * screens. loadData loads whichever page the pager is on.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainListActivity;
import com.pelbelia.main.activity.SearchActivity;

/**
 * The home tab of the main screen: the room lists (hot, follow, recommend, near, red packets),
 * the game rooms, the shop and customer service, one titled page each.
 */
public class MainHomeViewHolder extends AbsMainHomeParentViewHolder {

    public MainHomeViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home;
    }

    @Override
    public void init() {
        super.init();
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        findViewById(R.id.btn_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainListActivity.forward(mContext, 0);
            }
        });
    }

    @Override
    protected int getPageCount() {
        // Must match the eight titles below and the cases of loadPageData; position 7 is served by
        // the default case.
        return 8;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{
                mContext.getString(R.string.main_hot),
                mContext.getString(R.string.follow),
                mContext.getString(R.string.main_recommend),
                mContext.getString(R.string.near),
                mContext.getString(R.string.main_red_packet),
                mContext.getString(R.string.main_game),
                mContext.getString(R.string.main_shop),
                mContext.getString(R.string.main_service)
        };
    }

    @Override
    public void loadData() {
        // On first show the pager sits at page 0, and the parent's listener fires only on changes,
        // so this call loads it.
        loadPageData(mViewPager.getCurrentItem());
    }

    @Override
    protected void loadPageData(int position) {
        // Each holder is built once and kept in mViewHolders; later calls skip straight to
        // reloading it.
        AbsMainHomeChildViewHolder vh = mViewHolders[position];
        if (vh == null) {
            FrameLayout parent = (FrameLayout) mViewList.get(position);
            switch (position) {
                case 0:
                    vh = new MainHomeLiveViewHolder(mContext, parent);
                    break;
                case 1:
                    vh = new MainHomeFollLiveViewHolder(mContext, parent);
                    break;
                case 2:
                    vh = new MainHomeRecomLiveViewHolder(mContext, parent);
                    break;
                case 3:
                    vh = new MainNearNearViewHolder(mContext, parent);
                    break;
                case 4:
                    vh = new MainHomeRedPacketLiveViewHolder(mContext, parent);
                    break;
                case 5:
                    // This holder takes an AbsActivity, so the cast throws ClassCastException if
                    // mContext is any other kind of context.
                    vh = new MainHomeGameViewHolder((AbsActivity) mContext, parent);
                    break;
                case 6:
                    vh = new MainHomeShopViewHolder(mContext, parent);
                    break;
                // Position 7, customer service, lands here along with any position above it.
                default:
                    vh = new MainHomeCsdViewHolder(mContext, parent);
                    break;
            }
            // Storing the holder before loading means the next selection of this page reuses it.
            mViewHolders[position] = vh;
            // The holder's view goes into the page's blank frame, and its lifecycle subscription
            // follows; both happen once per page.
            vh.addToParent();
            vh.subscribeActivityLifeCycle();
        }
        // Runs on every call, so reselecting a page reloads its data even when its holder already
        // exists.
        vh.loadData();
    }
}
