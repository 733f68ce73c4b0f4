/*
 * Shows gift quantity choices, one GiftNumber holder per GiftQuantityModel, from a list given at
 * construction. The list reference is kept as it is, so the caller owns it and must notify the
 * adapter after changing it, since there is no update method here.
 */
package com.pelbelia.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftQuantityModel;
import com.pelbelia.common.views.GiftNumber;

import java.util.List;

public class GiftNumberAdapter extends RecyclerView.Adapter {

   private List items;

    /**
     * The row count is read straight from this list, so a null list fails on the first
     * getItemCount call.
     */
    public GiftNumberAdapter(List<GiftQuantityModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        ((GiftNumber) viewholder).showData((GiftQuantityModel) items.get(position));
    }

    //创建ViewHolder
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_gift_number, viewGroup, false);
        return new GiftNumber(view);
    }

}
