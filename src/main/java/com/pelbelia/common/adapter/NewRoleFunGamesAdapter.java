/*
 * Lists CustomSidebarChildModel games in a RecyclerView with a fixed item width. The rows are
 * filled either completely by selectAll or capped at eight by updateData, and the isCompact flag
 * is passed to each row on binding.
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

public class NewRoleFunGamesAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Passed to every row's setData on binding; the holder constructor is always given false
     * regardless of this value.
     */
    private boolean isCompact;
    private List games = new ArrayList();

    public NewRoleFunGamesAdapter(Context context, boolean isCompact) {
        this.context = context;
        this.isCompact = isCompact;
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Width is the screen width divided by 4.5, truncated: on a 1080 px wide screen each item
        // is 240 px, so four and a half items fit across.
        int itemWidth = (int) (context.getResources().getDisplayMetrics().widthPixels / 4.5);
        // New layout params are set on every bind, replacing those from the inflated layout;
        // height wraps the content.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.itemView.setLayoutParams(lp);

        NewRoleFunGamesChildViewHolder viewHolder = (NewRoleFunGamesChildViewHolder) holder;
        viewHolder.setData((CustomSidebarChildModel) games.get(position), isCompact);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_live_new_role_fun_games_child_view2, parent, false);
        return new NewRoleFunGamesChildViewHolder(view, false, context);
    }

    /**
     * Replaces the rows with the whole given list, without any cap.
     */
    public void selectAll(List<CustomSidebarChildModel> gamesList) {
        games.clear();
        games.addAll(gamesList);
        notifyDataSetChanged();
    }

    public void updateData(List<CustomSidebarChildModel> gamesList) {
        games.clear();
        // Keeps at most the first eight games: a list of 12 shows items 0 to 7, while a list of 5
        // shows all 5.
        if (gamesList.size() > 8) {
            for (int i = 0; i < 8; i++) {
                games.add(gamesList.get(i));
            }
        } else {
            games.addAll(gamesList);
        }
        notifyDataSetChanged();
    }
}
