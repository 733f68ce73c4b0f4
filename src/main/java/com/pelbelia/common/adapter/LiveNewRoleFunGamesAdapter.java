/*
 * Binds sidebar child entries to NewRoleFunGamesChildViewHolder tiles. The two flags are fixed at
 * construction: showRead is handed to each holder when it is created and isNetIcon on each bind.
 * updateData copies the new entries in and redraws everything.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.CustomSidebarChildModel;
import com.pelbelia.common.views.NewRoleFunGamesChildViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Tiles of the newcomer popup's rights row; isNetIcon: the icons are addresses (else
 * resources), showRead: the fan-club tile shows its red point.
 */
public class LiveNewRoleFunGamesAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final boolean isNetIcon;
    private final boolean showRead;
    /**
     * Changed only by updateData.
     */
    private final List<CustomSidebarChildModel> items = new ArrayList<>();

    public LiveNewRoleFunGamesAdapter(Context context, boolean isNetIcon, boolean showRead) {
        this.context = context;
        this.isNetIcon = isNetIcon;
        this.showRead = showRead;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_live_new_role_fun_games_child_view2, parent, false);
        // showRead is given at creation, so a recycled holder keeps it without being told again.
        return new NewRoleFunGamesChildViewHolder(view, showRead, context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((NewRoleFunGamesChildViewHolder) holder).setData(items.get(position), isNetIcon);
    }

    /**
     * Copies the elements, so the caller may reuse its list; a null list throws
     * NullPointerException.
     */
    public void updateData(List<CustomSidebarChildModel> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
