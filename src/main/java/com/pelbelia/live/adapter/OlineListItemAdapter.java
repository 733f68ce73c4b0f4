/*
 * Shows a flat list of OlineUserlistModel rows, one view_oline_item per user, each bound through
 * OlineListItemViewHolder. addAll replaces the whole list and redraws every row, so it serves both
 * the first load and later refreshes.
 */
package com.pelbelia.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.OlineUserlistModel;
import com.pelbelia.live.R;
import com.pelbelia.live.views.OlineListItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OlineListItemAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<OlineUserlistModel> items = new ArrayList<>();

    public OlineListItemAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<OlineUserlistModel> list) {
        // Clearing first makes addAll a replace rather than an append, and passing an empty list
        // empties the view.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OlineListItemViewHolder(LayoutInflater.from(context).inflate(R.layout.view_oline_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OlineListItemViewHolder) holder).setData(items.get(position));
    }
}
