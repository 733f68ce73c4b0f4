/*
 * Shows a list of red-packet prize winners in a RecyclerView. addData replaces the whole list and
 * redraws it, onCreateViewHolder inflates one row layout per item, and onBindViewHolder gives each
 * RedPacketGiftModel to its RedPacketLuckUserViewHolder.
 */
package com.pelbelia.live.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.RedPacketGiftModel;
import com.pelbelia.live.R;
import com.pelbelia.live.views.RedPacketLuckUserViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>红包中奖用户适配器</p>
 */
public class RedPacketLuckUserAdapter extends RecyclerView.Adapter {
    private List<RedPacketGiftModel> items = new ArrayList<>();

    /**
     * A null list is ignored and the current rows stay; an empty list clears them. The elements
     * are copied into the adapter's own list, so later changes to lis do not show until addData is
     * called again.
     */
    public void addData(List<RedPacketGiftModel> lis) {
        if (lis == null) return;
        items.clear();
        items.addAll(lis);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RedPacketLuckUserViewHolder) {
            ((RedPacketLuckUserViewHolder) holder).showData(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RedPacketLuckUserViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.view_red_packet_luck_user,
                        parent, false));
    }
}
