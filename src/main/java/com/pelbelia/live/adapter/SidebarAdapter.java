/*
 * Drives a sidebar list whose first row is a banner header and whose other rows are live entries.
 * Live data goes through addData into the inherited mList, while banner slides are held separately
 * and set through setData; both are rebound on each RecyclerView pass. The header's refresh action
 * goes out to the SidebarListener set with setListener, and each live row's click goes to the
 * inherited mOnItemClickListener.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.bean.AnchorRecommendItemModel;
import com.pelbelia.common.bean.SlideInfoModel;
import com.pelbelia.common.views.SidebarLiveItemViewHolder;
import com.pelbelia.live.R;
import com.pelbelia.live.views.SidebarViewHoler;

import java.util.ArrayList;
import java.util.List;

public class SidebarAdapter extends RefreshAdapter<AnchorRecommendItemModel> {

    private List<AnchorRecommendItemModel> topItems = new ArrayList<>();
    private List<SlideInfoModel> slideInfos = new ArrayList<>();
    private Context context;
    /**
     * Passed unchanged to each live row's loadViewDate.
     */
    private int mode;
    private SidebarListener listener;

    public SidebarAdapter(Context context, int mode) {
        super(context);
        this.mode = mode;
        this.context = context;
    }

    public interface SidebarListener {
        void refresh();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the banner header (type 1) and every other position is a live row
        // (type 0); onCreateViewHolder picks the layout by the same values.
        if (position == 0) {
            return 1;
        }
        return 0;
    }

    private void notifyRefresh() {
        if (listener != null) {
            listener.refresh();
        }
    }

    public void addData(List<AnchorRecommendItemModel> lis) {
        refreshData(lis);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SidebarLiveItemViewHolder) {
            SidebarLiveItemViewHolder viewHolder = (SidebarLiveItemViewHolder) holder;
            // Rows read mList at the adapter position itself, so position 3 binds mList.get(3).
            // The outer listener is checked for null at click time, so it may be set after
            // binding.
            viewHolder.loadViewDate(mList.get(position), position, mode, new SidebarLiveItemViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(AnchorRecommendItemModel anchorRecommendItemModel, int position) {

                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(anchorRecommendItemModel, position);
                    }
                }
            });
        } else if (holder instanceof SidebarViewHoler) {
            SidebarViewHoler holer = (SidebarViewHoler) holder;
            holer.onBanner(slideInfos);
            // The header's refresh goes through notifyRefresh, which does nothing until
            // setListener has supplied a listener.
            holer.setListener(() -> notifyRefresh());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            return new SidebarViewHoler(mInflater.inflate(R.layout.view_sidebar_live_audience_top, viewGroup, false));
        }
        return new SidebarLiveItemViewHolder(mInflater.inflate(R.layout.item_sidebar_lives, viewGroup, false));

    }

    /**
     * Keeps the given list itself, not a copy, and redraws so the header rebinds with it; returns
     * this so it can be chained with setListener.
     */
    public SidebarAdapter setData(List<SlideInfoModel> data) {
        this.slideInfos = data;
        notifyDataSetChanged();
        return this;
    }

    public SidebarAdapter setListener(SidebarListener listener) {
        this.listener = listener;
        return this;
    }
}
