/*
 * Keeps its own copy of privilege strings and binds each one to a LiveBuyGuardPrivilegeViewHolder;
 * setGuardPrivilege swaps the contents and redraws.
 */
package com.pelbelia.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.views.LiveBuyGuardPrivilegeViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The privilege icons of a guard tier.
 */
public class LiveBuyGuardPrivilegeAdapter extends RecyclerView.Adapter {

    private final List<String> privileges = new ArrayList<>();

    /**
     * Copies the given list so later changes to it don't reach the adapter; a null list here
     * throws NullPointerException, unlike setGuardPrivilege.
     */
    public LiveBuyGuardPrivilegeAdapter(List<String> privileges) {
        this.privileges.addAll(privileges);
    }

    public void setGuardPrivilege(List<String> list) {
        privileges.clear();
        // Null clears the list instead of failing, leaving an empty grid.
        if (list != null) {
            privileges.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return privileges.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_live_buy_guard_privilege_item, parent, false);
        return new LiveBuyGuardPrivilegeViewHolder(view);
    }

    /**
     * Each string goes to the holder unchanged; how it is drawn is decided there.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((LiveBuyGuardPrivilegeViewHolder) holder).setData(privileges.get(position));
    }
}
