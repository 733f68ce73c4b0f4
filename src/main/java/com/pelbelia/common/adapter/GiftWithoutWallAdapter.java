/*
 * Shows a plain list of GiftWallModel items, each inflated from item_gift_without_wall and filled
 * by GiftWithoutWallViewHolder.showData.
 */
package com.pelbelia.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftWallModel;
import com.pelbelia.common.views.GiftWithoutWallViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GiftWithoutWallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GiftWallModel> items =new ArrayList();

    /**
     * Replaces the contents of the adapter's own list rather than keeping the caller's list, then
     * redraws every row.
     */
    public void addAllData(List<GiftWallModel> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_without_wall,parent,false);

        return new GiftWithoutWallViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns a GiftWithoutWallViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((GiftWithoutWallViewHolder)holder).showData(items.get(position));

    }
}
