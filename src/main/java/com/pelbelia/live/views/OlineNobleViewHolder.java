/*
 * Shows the noble section of an online-user list: a header set to the noble string above a nested
 * vertical list. Its OlineListItemAdapter renders one row per user. The nested RecyclerView, its
 * layout manager and the adapter are created once in the constructor and reused on every bind.
 */
package com.pelbelia.live.views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.bean.OlineUserlistModel;
import com.pelbelia.live.R;
import com.pelbelia.live.adapter.OlineListItemAdapter;

import java.util.List;

public class OlineNobleViewHolder extends RecyclerView.ViewHolder {
    private TextView avatarType;
    private OlineListItemAdapter adapter;
    private RecyclerView audienceList;

    public OlineNobleViewHolder(View itemView) {
        super(itemView);
        avatarType = itemView.findViewById(R.id.avatar_type);
        adapter = new OlineListItemAdapter(itemView.getContext());
        audienceList = itemView.findViewById(R.id.audience_list);
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false);
        audienceList.setLayoutManager(manager);
        audienceList.setAdapter(adapter);
    }

    public void setData(List<OlineUserlistModel> olineUserlistModels) {
        avatarType.setText(R.string.noble);
        avatarType.setVisibility(View.VISIBLE);
        // The whole user list is passed to the adapter on each bind, and no items are cleared here
        // first.
        adapter.addAll(olineUserlistModels);
    }
}
