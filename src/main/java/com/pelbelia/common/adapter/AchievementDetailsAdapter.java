/*
 * Displays a list of UserMedalModel entries in a RecyclerView, one row per medal: each row is
 * inflated from item_achievement_details, wrapped in an AchievementDetailsViewHolder and filled by
 * passing it the medal at its position.
 */
package com.pelbelia.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.UserMedalModel;
import com.pelbelia.common.views.AchievementDetailsViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AchievementDetailsAdapter extends RecyclerView.Adapter  {

    private List<UserMedalModel> medals =new ArrayList<>();

    public AchievementDetailsAdapter(List<UserMedalModel> medals) {
        // Keeps the caller's list by reference in place of the empty default, so changes to it
        // show only after the caller notifies the adapter, and a null list makes getItemCount
        // throw.
        this.medals = medals;
    }

    @Override
    public int getItemCount() {
        return medals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AchievementDetailsViewHolder viewHolder = (AchievementDetailsViewHolder) holder;
        viewHolder.showData(medals.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_achievement_details, parent, false);
        return new AchievementDetailsViewHolder(view);
    }

}
