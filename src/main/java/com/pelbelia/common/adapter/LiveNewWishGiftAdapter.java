/*
 * Shows the gift choices for a wish as a single-selection list. Tapping a row records its
 * position, redraws every row so that only that row is marked selected, and posts a
 * LiveNewWishGiftEvent carrying the tapped GiftListModel.
 */
package com.pelbelia.common.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.GiftListModel;
import com.pelbelia.common.event.LiveNewWishGiftEvent;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.views.LiveNewWishGiftViewHolder;
import com.pelbelia.common.views.weight.ViewClicksAntiShake;

import java.util.ArrayList;
import java.util.List;

public class LiveNewWishGiftAdapter extends RecyclerView.Adapter {

    /**
     * Holds the list object passed to the constructor, so changes the caller makes to it appear
     * after the next refresh.
     */
    private List gifts = new ArrayList();
    /**
     * -1 means no gift has been tapped yet.
     */
    private int selectedPosition=-1;

    public LiveNewWishGiftAdapter(List<GiftListModel> gifts) {
        this.gifts = gifts;
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        LiveNewWishGiftViewHolder viewHolder = (LiveNewWishGiftViewHolder) holder;
        // The click callback keeps the position from this bind; every click triggers a full
        // refresh, so all rows are rebound with their current positions.
        viewHolder.setData((GiftListModel) gifts.get(position),new ViewClicksAntiShake.ViewClicksCallBack() {
            @Override
            public void onViewClicks() {
                selectedPosition = position;
                notifyDataSetChanged();
                Bus.get().post(new LiveNewWishGiftEvent().setModel((GiftListModel) gifts.get(position)));
            }
        });
        // Runs on every bind, so after a click each row gains or loses the highlight to match
        // selectedPosition.
        viewHolder.onSelect(selectedPosition == position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gitf_wish, parent, false);
        return new LiveNewWishGiftViewHolder(view);
    }
}
