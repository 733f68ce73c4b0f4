/*
 * Lists the gift counts a sender can pick. The counts are read once from GiftQuantityManager in
 * the constructor. Each row shows the count's text, in the model's font colour when that colour
 * parses. A tap hands the listener the count text and the row position.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.GiftQuantityModel;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.manager.GiftQuantityManager;
import com.pelbelia.live.R;

import java.util.List;

/**
 * The gift counts to choose from (GiftQuantityManager); the chosen count goes to the listener as
 * text.
 */
public class LiveGiftCountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<GiftQuantityModel> counts;
    private OnItemClickListener<String> onItemClickListener;

    public LiveGiftCountAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // The list is fixed at construction; there is no method to reload or replace it.
        counts = new GiftQuantityManager(context).getGiftQuantity();
    }

    public void setOnItemClickListener(OnItemClickListener<String> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_live_gift_count, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The model and position are captured as finals so the click lambda reports the row it was
        // bound for.
        final GiftQuantityModel model = counts.get(position);
        final int index = position;
        TextView textView = holder.itemView.findViewById(R.id.text);
        textView.setText(model.getGiftQuantity());
        // Null or empty colours skip parsing. A colour that Color.parseColor rejects throws
        // IllegalArgumentException, which is caught here.
        if (!TextUtils.isEmpty(model.getFontColour())) {
            try {
                textView.setTextColor(Color.parseColor(model.getFontColour()));
            } catch (IllegalArgumentException ignored) {
                // keeps the layout's colour
            }
        }
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, taps do nothing.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(model.getGiftQuantity(), index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return counts.size();
    }
}
