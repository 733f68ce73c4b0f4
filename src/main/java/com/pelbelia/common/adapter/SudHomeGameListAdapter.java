/*
 * Displays SudRoomListModel rooms as SudGameListViewHolder rows and keeps its own list rather than
 * relying on a base class. setList replaces the list and redraws every row. isHomeStyle picks the
 * home or the regular row layout when holders are created, and it is handed to setData when they
 * are bound.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.SudRoomListModel;
import com.pelbelia.common.views.SudGameListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SudHomeGameListAdapter extends RecyclerView.Adapter {

    /**
     * Empty until setList is called; after that it is the caller's list object, so later changes
     * the caller makes only show after another notify.
     */
    private List rooms;
    private Context context;
    private boolean isHomeStyle;

    public SudHomeGameListAdapter(Context context, boolean isHomeStyle) {
        this.context = context;
        this.isHomeStyle = isHomeStyle;
        this.rooms = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SudGameListViewHolder viewHolder = (SudGameListViewHolder) holder;
        // Resolves to the typed overload below because viewHolder is declared as
        // SudGameListViewHolder.
        onBindViewHolder(viewHolder, position);
    }

    public void setList(List<SudRoomListModel> rooms) {
        this.rooms = rooms;
        notifyDataSetChanged();
    }


    public void onBindViewHolder(SudGameListViewHolder holder, int position) {
        SudRoomListModel room = (SudRoomListModel) rooms.get(position);
        holder.setData(room, isHomeStyle);
    }

    @Override
    public SudGameListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(isHomeStyle){
            return new SudGameListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_sud_game_list, parent, false));
        }
        return new SudGameListViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sud_game_list, parent, false));
    }

}
