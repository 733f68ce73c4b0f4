/*
 * Shows a user's medals in a RecyclerView, binding each UserMedalListModel to a
 * MedalAchievementViewHolder. The rows are replaced through addAllData.
 */
package com.pelbelia.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.UserMedalListModel;
import com.pelbelia.common.views.MedalAchievementViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MedalAchievementAdapter extends RecyclerView.Adapter {

    private List medals = new ArrayList();

    public MedalAchievementAdapter() {
    }

    /**
     * Replaces the current medals rather than appending, so passing an empty list clears the view;
     * every row is redrawn afterwards.
     */
    public void addAllData(List<UserMedalListModel> datas) {
        medals.clear();
        medals.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return medals.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The entry is cast to UserMedalListModel, so the list must only ever hold that type.
        MedalAchievementViewHolder viewHolder = (MedalAchievementViewHolder) holder;
        viewHolder.showData((UserMedalListModel) medals.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medal_achievement, parent, false);
        return new MedalAchievementViewHolder(view);
    }
}
