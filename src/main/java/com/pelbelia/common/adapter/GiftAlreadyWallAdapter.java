/*
 * Shows GiftWallModel entries in GiftAlreadyWallViewHolder rows, each drawn by showData with a
 * detail flag that all rows share. The host fills it through addAllData, which replaces everything
 * and redraws.
 */
package com.pelbelia.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftWallModel;
import com.pelbelia.common.views.GiftAlreadyWallViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GiftAlreadyWallAdapter extends RecyclerView.Adapter {

   /**
    * The same value goes to every row's showData and is fixed at construction.
    */
   private boolean showDetail;
   private List items;

    public GiftAlreadyWallAdapter(boolean showDetail) {
        this.items = new ArrayList<>();
        this.showDetail = showDetail;
    }

    //让页面显示数据
    public void addAllData(List<GiftWallModel> list) {
        // Clears before adding, so each call replaces the wall instead of appending; an empty list
        // leaves it blank.
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        ((GiftAlreadyWallViewHolder) viewholder).showData((GiftWallModel) items.get(position),showDetail);
    }

    //创建ViewHolder
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gift_already_wall, viewGroup, false);
        return new GiftAlreadyWallViewHolder(view);
    }
    
}
