/*
 * Shows gift-wall entries in a RecyclerView, binding each GiftWallModel to a
 * MonthGiftNamingViewHolder. The rows are replaced through addAllData.
 */
package com.pelbelia.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftWallModel;
import com.pelbelia.common.views.MonthGiftNamingViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MonthGiftNamingAdapter extends RecyclerView.Adapter {

    private List gifts = new ArrayList();

    public MonthGiftNamingAdapter() {
    }

    /**
     * Replaces the current gifts rather than appending, so an empty list clears the view; every
     * row is redrawn afterwards.
     */
    public void addAllData(List<GiftWallModel> datas) {
        gifts.clear();
        gifts.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MonthGiftNamingViewHolder viewHolder = (MonthGiftNamingViewHolder) holder;
        // The entry is cast to GiftWallModel, so the list must only ever hold that type.
        viewHolder.showData((GiftWallModel) gifts.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_month_gift_naming, parent, false);
        return new MonthGiftNamingViewHolder(view);
    }
}
