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
 * The interaction games of the newcomer popup, in one row; a tap asks to start that game.
 */
public class LiveNewRoleInteractionGamesAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final boolean useIcon;
    private final List<CustomSidebarChildModel> items = new ArrayList<>();

    public LiveNewRoleInteractionGamesAdapter(Context context, boolean useIcon) {
        this.context = context;
        this.useIcon = useIcon;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_live_new_role_fun_games_child_view, parent, false);
        return new InteractionGamesChildBottomViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InteractionGamesChildBottomViewHolder viewHolder = (InteractionGamesChildBottomViewHolder) holder;
        viewHolder.setData(items.get(position), useIcon);
        viewHolder.setItemViewClicks(new InteractionGamesChildBottomViewHolder.InteractionGamesCallBack() {
            @Override
            public void onItemViewClicks(CustomSidebarChildModel model, boolean useIcon) {
                Bus.get().post(new NewRoleCustomDrawerPopupEvent().setDisMiss(true).setInteraction(true)
                        .setInteractionID(Long.parseLong(model.getId())).setChild(new ArrayList<>(items)));
            }
        });
    }

    public void updateData(List<CustomSidebarChildModel> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }
}
