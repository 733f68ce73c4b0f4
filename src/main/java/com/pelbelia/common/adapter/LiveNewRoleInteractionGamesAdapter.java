/*
 * Reuses InteractionGamesAdapter's list and fields, but inflates the same child layout into an
 * InteractionGamesChildBottomViewHolder and posts a NewRoleCustomDrawerPopupEvent that also asks
 * for dismissal. updateData is redirected to selectAll, so the parent's eight-item cap does not
 * apply here.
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
import com.pelbelia.common.event.NewRoleCustomDrawerPopupEvent;
import com.pelbelia.common.utils.Bus;
import com.pelbelia.common.views.InteractionGamesChildBottomViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The interaction games of the newcomer popup, in one row, all of them; a tap asks to start that game.
 */
public class LiveNewRoleInteractionGamesAdapter extends InteractionGamesAdapter {

    public LiveNewRoleInteractionGamesAdapter(Context context, boolean useIcon) {
        super(context, useIcon);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_live_new_role_fun_games_child_view, parent, false);
        // Same layout as the parent but a different holder class; onBindViewHolder casts to this
        // class, so both overrides must change together.
        return new InteractionGamesChildBottomViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InteractionGamesChildBottomViewHolder viewHolder = (InteractionGamesChildBottomViewHolder) holder;
        viewHolder.setData(items.get(position), useIcon);
        viewHolder.setItemViewClicks(new InteractionGamesChildBottomViewHolder.InteractionGamesCallBack() {
            @Override
            public void onItemViewClicks(CustomSidebarChildModel model, boolean useIcon) {
                // setDisMiss(true) is what separates this event from the parent's; the id parse
                // and the list copy behave as in the parent, and a non-numeric id throws.
                Bus.get().post(new NewRoleCustomDrawerPopupEvent().setDisMiss(true).setInteraction(true)
                        .setInteractionID(Long.parseLong(model.getId())).setChild(new ArrayList<>(items)));
            }
        });
    }

    /**
     * Drops the parent's cap: 11 games give 11 tiles.
     */
    @Override
    public void updateData(List<CustomSidebarChildModel> list) {
        selectAll(list);
    }
}
