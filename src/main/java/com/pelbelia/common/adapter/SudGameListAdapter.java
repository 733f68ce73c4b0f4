/*
 * Creates and binds SudGameListViewHolder rows for the SudRoomListModel items kept in
 * RefreshAdapter's mList, inflating through the base class's mInflater. The isHomeStyle flag,
 * fixed at construction, picks the home or the regular row layout in onCreateViewHolder. It is
 * passed to setData again at bind time so the holder styles itself to match that layout.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.SudRoomListModel;
import com.pelbelia.common.views.SudGameListViewHolder;

public class SudGameListAdapter extends RefreshAdapter<SudRoomListModel> {

    private boolean isHomeStyle;

    public SudGameListAdapter(Context context, boolean isHomeStyle) {
        super(context);
        this.isHomeStyle = isHomeStyle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(isHomeStyle){
            return new SudGameListViewHolder(mInflater.inflate(R.layout.item_home_sud_game_list, parent, false));
        }

        return new SudGameListViewHolder(mInflater.inflate(R.layout.item_sud_game_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SudGameListViewHolder sudGameListViewHolder = (SudGameListViewHolder)holder;
        SudRoomListModel liveBean = mList.get(position);
        sudGameListViewHolder.setData(liveBean, isHomeStyle);

    }
}
