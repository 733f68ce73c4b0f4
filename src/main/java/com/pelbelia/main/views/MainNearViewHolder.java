/*
 * Parent page of the near tab, with exactly one child page titled by the near string. loadData
 * always targets page 0. loadPageData builds the child holder for a position the first time it is
 * asked for. It caches the holder in mViewHolders, attaches it to its container and subscribes it
 * to the activity lifecycle, then asks it to load on every call.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelbelia.main.R;

public class MainNearViewHolder extends AbsMainHomeParentViewHolder {

    private MainNearNearViewHolder nearHolder;

    public MainNearViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_near;
    }

    @Override
    protected int getPageCount() {
        return 1;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{
                mContext.getString(R.string.near)
        };
    }

    @Override
    public void loadData() {
        loadPageData(0);
    }

    @Override
    protected void loadPageData(int position) {
        // Returns quietly while the holder array or the container views are not yet set up.
        if (mViewHolders == null) {
            return;
        }
        AbsMainHomeChildViewHolder vh = mViewHolders[position];
        if (vh == null) {
            if (mViewList == null || position >= mViewList.size()) {
                return;
            }
            FrameLayout parent = (FrameLayout) mViewList.get(position);
            if (parent == null) {
                return;
            }
            // Only position 0 maps to a child holder; any other position leaves vh null, so the
            // method returns at the next check without caching anything.
            switch (position) {
                case 0:
                    nearHolder = new MainNearNearViewHolder(mContext, parent);
                    vh = nearHolder;
                    break;
            }
            if (vh == null) {
                return;
            }
            // Because the holder is cached, a second call for position 0 skips construction and
            // only reloads the data.
            mViewHolders[position] = vh;
            vh.addToParent();
            vh.subscribeActivityLifeCycle();
        }
        vh.loadData();
    }

}
