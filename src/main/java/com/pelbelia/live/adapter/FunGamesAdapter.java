/*
 * Shows a list of ActiveModel entries, each in a FunGamesViewHolder inflated from view_fun_games;
 * addData replaces the whole list and rebinds.
 */
package com.pelbelia.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.ActiveModel;
import com.pelbelia.live.views.FunGamesViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 遊戲view
 */
public class FunGamesAdapter extends RecyclerView.Adapter {

    private List items = new ArrayList<>();

    /**
     * Clears the list before adding, so each call replaces rather than appends; an empty list
     * leaves the adapter with no rows.
     */
    public void addData(List<ActiveModel> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as a FunGamesViewHolder, so this check only
        // guards the cast.
        if (holder instanceof FunGamesViewHolder) {
            FunGamesViewHolder vh = (FunGamesViewHolder) holder;
            vh.showView((ActiveModel) items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_fun_games, parent, false);
        return new FunGamesViewHolder(v);
    }


}
