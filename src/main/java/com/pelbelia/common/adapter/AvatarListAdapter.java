/*
 * Displays playerObject entries as a RecyclerView list: each row is inflated from
 * view_sud_avatar_list_view, wrapped in an AvatarListViewHolder and given the player at its
 * position through setData.
 */
package com.pelbelia.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.playerObject;
import com.pelbelia.common.views.AvatarListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AvatarListAdapter extends RecyclerView.Adapter  {

    private List<playerObject> avatars =new ArrayList<>();

    public AvatarListAdapter(List<playerObject> avatars) {
        // The caller's list is kept by reference in place of the empty default, so it must be
        // non-null and the caller must notify the adapter after changing it.
        this.avatars = avatars;
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AvatarListViewHolder viewHolder = (AvatarListViewHolder) holder;
        viewHolder.setData(avatars.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_sud_avatar_list_view, parent, false);
        return new AvatarListViewHolder(view);
    }

}
