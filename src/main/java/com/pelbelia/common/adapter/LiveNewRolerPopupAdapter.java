/*
 * Builds the newcomer popup as a list of sections, one per CustomSidebarInfoModel, and picks the
 * layout and holder from the model's string type. getItemViewType maps that type to an int,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on the holder
 * class to pass the model along. updateData replaces the sections and redraws the list.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.CustomSidebarInfoModel;
import com.pelbelia.common.views.LiveNewRoleFunGamesViewHolder;
import com.pelbelia.common.views.LiveNewRoleInteractionGamesViewHolder;
import com.pelbelia.common.views.LiveNewRoleRigtsInterestsViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The sections of the newcomer popup: type "3" fun games, "4" rights, any other interaction games.
 */
public class LiveNewRolerPopupAdapter extends RecyclerView.Adapter {

    /**
     * Two view types reuse the server's type digits; every other type string, null included,
     * becomes 0.
     */
    private static final int TYPE_FUN_GAMES = 3;
    private static final int TYPE_RIGHTS_INTERESTS = 4;
    /**
     * Fallback view type; it only has to differ from 3 and 4.
     */
    private static final int TYPE_INTERACTION = 0;

    private final Context context;
    /** Whether the fan-club tile shows its red point. */
    private final boolean showFlag;
    /**
     * Changed only by updateData.
     */
    private final List<CustomSidebarInfoModel> items = new ArrayList<>();

    public LiveNewRolerPopupAdapter(Context context, boolean showFlag) {
        this.context = context;
        this.showFlag = showFlag;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // "3".equals(type) keeps a null type from throwing and sends it to the fallback. Example:
        // "4" gives 4 and the rights section; "1" gives 0 and the interaction games section.
        String type = items.get(position).getType();
        if ("3".equals(type)) {
            return TYPE_FUN_GAMES;
        } else if ("4".equals(type)) {
            return TYPE_RIGHTS_INTERESTS;
        }
        return TYPE_INTERACTION;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FUN_GAMES) {
            View view = inflater.inflate(R.layout.view_new_roler_fun_games_view, parent, false);
            return new LiveNewRoleFunGamesViewHolder(view, context);
        } else if (viewType == TYPE_RIGHTS_INTERESTS) {
            View view = inflater.inflate(R.layout.view_live_new_roler_ights_interests, parent, false);
            // showFlag is fixed at construction and goes only to the rights holder.
            return new LiveNewRoleRigtsInterestsViewHolder(view, showFlag, context);
        }
        View view = inflater.inflate(R.layout.view_live_new_role_interaction_games_view, parent, false);
        return new LiveNewRoleInteractionGamesViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CustomSidebarInfoModel model = items.get(position);
        // Dispatch is by holder class rather than view type, which holds as long as
        // onCreateViewHolder makes exactly these three classes; the else branch casts, so a new
        // section needs a branch in both methods.
        if (holder instanceof LiveNewRoleFunGamesViewHolder) {
            ((LiveNewRoleFunGamesViewHolder) holder).setData(model);
        } else if (holder instanceof LiveNewRoleRigtsInterestsViewHolder) {
            ((LiveNewRoleRigtsInterestsViewHolder) holder).setData(model);
        } else {
            ((LiveNewRoleInteractionGamesViewHolder) holder).setData(model);
        }
    }

    /**
     * Copies the elements; a null list throws NullPointerException.
     */
    public void updateData(List<CustomSidebarInfoModel> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
