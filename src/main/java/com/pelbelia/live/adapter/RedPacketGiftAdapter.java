/*
 * Shows red packet gifts, one view_red_packet_gift row per RedPacketGiftModel, filled by
 * RedPacketGiftViewHolder.showData. addData replaces the whole list. The layout is inflated from
 * the parent's context, so the adapter keeps no Context of its own.
 */
package com.pelbelia.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.RedPacketGiftModel;
import com.pelbelia.live.R;
import com.pelbelia.live.views.RedPacketGiftViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RedPacketGiftAdapter extends RecyclerView.Adapter{

    private List<RedPacketGiftModel> items = new ArrayList<>();

    public void addData(List<RedPacketGiftModel> data) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (data == null) return;
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_red_packet_gift, parent, false);
        return new RedPacketGiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only builds RedPacketGiftViewHolder, so this check always passes
        // here.
        if (holder instanceof RedPacketGiftViewHolder) {
            ((RedPacketGiftViewHolder) holder).showData(items.get(position));
        }
    }

}
