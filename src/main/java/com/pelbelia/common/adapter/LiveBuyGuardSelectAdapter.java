/*
 * Lists guard price options, passing each holder its option, the shared click listener and the
 * option that was marked selected at construction.
 */
package com.pelbelia.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.GuardPriceModel;
import com.pelbelia.common.views.LiveBuyGuardSelectViewHolder;

import java.util.List;

/**
 * The guard durations to pick from, the current one marked.
 */
public class LiveBuyGuardSelectAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied: changes to the caller's list appear after a refresh, and null
     * counts as an empty list.
     */
    private final List<GuardPriceModel> priceList;
    /**
     * Never changes after construction; every holder receives it on each bind.
     */
    private final GuardPriceModel selectedPrice;
    private LiveBuyGuardSelectViewHolder.LiveBuyGuardSelectClickListener clickListener;

    public LiveBuyGuardSelectAdapter(List<GuardPriceModel> priceList, GuardPriceModel selectedPrice) {
        this.priceList = priceList;
        this.selectedPrice = selectedPrice;
    }

    /**
     * Applies only to rows bound after this call, so set it before the list is shown or refresh
     * afterwards.
     */
    public void setLiveBuyGuardSelectClickListener(LiveBuyGuardSelectViewHolder.LiveBuyGuardSelectClickListener listener) {
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return priceList == null ? 0 : priceList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_live_buy_guard_slelect_item, parent, false);
        return new LiveBuyGuardSelectViewHolder(view);
    }

    /**
     * No null check on priceList is needed here, because getItemCount returns 0 for null and no
     * bind happens.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LiveBuyGuardSelectViewHolder) holder).setData(priceList.get(position), clickListener, selectedPrice);
    }
}
